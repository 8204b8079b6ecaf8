// Stand-in for the cocos2d-android engine's sound engine: loads raw resources and keeps what
// music plays or is paused. It makes no sound; each call logs what the player would hear.
package org.cocos2d.sound;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class SoundEngine {
    private static final String TAG = "SoundEngine";
    private static final SoundEngine INSTANCE = new SoundEngine();
    private final Map<Integer, String> sounds = new HashMap<Integer, String>();
    private String music;
    private boolean paused;

    public static SoundEngine sharedEngine() {
        return INSTANCE;
    }

    public void preloadSound(Context context, int resId) {
        if (!sounds.containsKey(resId)) {
            try (InputStream in = context.getResources().openRawResource(resId)) {
                // The stub keeps only the resource's entry name and its stream's available() byte
                // count as a label, whereas the cocos2d-android engine keeps a media player for
                // each loaded sound.
                sounds.put(resId, context.getResources().getResourceEntryName(resId) + " (" + in.available() + " bytes)");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Log.d(TAG, "loaded " + sounds.get(resId));
        }
    }

    public void playSound(Context context, int resId, boolean loop) {
        preloadSound(context, resId);
        music = sounds.get(resId);
        paused = false;
        Log.d(TAG, "play music " + music + (loop ? " looping" : ""));
    }

    public void playEffect(Context context, int resId) {
        preloadSound(context, resId);
        Log.d(TAG, "play effect " + sounds.get(resId));
    }

    public void pauseSound() {
        paused = music != null;
        Log.d(TAG, paused ? "pause music " + music : "no music to pause");
    }

    public void resumeSound() {
        Log.d(TAG, paused ? "resume music " + music : "no music to resume");
        paused = false;
    }

    public void realesAllSounds() {
        Log.d(TAG, "release " + sounds.size() + " sounds");
        sounds.clear();
        music = null;
        paused = false;
    }
}
