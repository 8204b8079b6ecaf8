// Stand-in for the cocos2d-android engine's texture cache: images decoded from the assets,
// kept by name while a sprite in the running scene uses them.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * addImage decodes each asset into an Android Bitmap and gives that Bitmap back, unlike
 * cocos2d-android, whose addImage gives a CCTexture2D for drawing with OpenGL.
 */
public class CCTextureCache {
    private static final String TAG = "CCTextureCache";
    private static final CCTextureCache INSTANCE = new CCTextureCache();
    private final Map<String, Bitmap> textures = new HashMap<String, Bitmap>();

    public static CCTextureCache sharedTextureCache() {
        return INSTANCE;
    }

    Bitmap addImage(String name) {
        Bitmap texture = textures.get(name);
        if (texture == null) {
            try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(name)) {
                texture = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                throw new IllegalArgumentException("no image " + name, e);
            }
            Log.d(TAG, "loaded " + name + " " + texture.getWidth() + "x" + texture.getHeight());
            textures.put(name, texture);
        }
        return texture;
    }

    public void removeUnusedTextures() {
        Set<Bitmap> used = new HashSet<Bitmap>();
        collect(CCDirector.sharedDirector().getRunningScene(), used);
        int before = textures.size();
        textures.values().retainAll(used);
        Log.d(TAG, "removed " + (before - textures.size()) + " unused textures");
    }

    private static void collect(CCNode node, Set<Bitmap> used) {
        if (node instanceof CCSprite) {
            used.add(((CCSprite) node).texture);
        }
        if (node != null) {
            for (CCNode child : node.children) {
                collect(child, used);
            }
        }
    }
}
