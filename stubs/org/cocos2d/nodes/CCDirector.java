// Stand-in for the cocos2d-android engine's director: runs and replaces scenes, knows the
// activity of the view it is attached to and gives the display size in pixels. It draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static final String TAG = "CCDirector";
    private static final CCDirector INSTANCE = new CCDirector();
    private Activity activity;
    private CCScene runningScene;
    private boolean paused;

    public static CCDirector sharedDirector() {
        return INSTANCE;
    }

    public void attachInView(View view) {
        activity = (Activity) view.getContext();
        Log.d(TAG, "attached to " + activity.getClass().getSimpleName());
    }

    public Activity getActivity() {
        return activity;
    }

    public CGSize winSize() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return CGSize.make(dm.widthPixels, dm.heightPixels);
    }

    public void setDeviceOrientation(int orientation) {
        Log.d(TAG, "device orientation " + orientation);
    }

    public void setDisplayFPS(boolean show) {
        // Only logs; cocos2d's director draws a frame-rate counter when this is true.
        Log.d(TAG, "display FPS " + show);
    }

    public void setAnimationInterval(double interval) {
        // Only logs here, whereas in cocos2d this sets the number of seconds between frames.
        Log.d(TAG, "animation interval " + interval + " s");
    }

    public void runWithScene(CCScene scene) {
        Log.d(TAG, "run scene");
        runningScene = scene;
        scene.onEnter();
    }

    public void replaceScene(CCScene scene) {
        // Switches at once here, calling the old scene's onExit before the new scene's onEnter;
        // cocos2d's director swaps scenes at the next frame.
        Log.d(TAG, "replace scene");
        CCScene old = runningScene;
        runningScene = scene;
        old.onExit();
        scene.onEnter();
    }

    CCScene getRunningScene() {
        return runningScene;
    }

    boolean isPaused() {
        return paused;
    }

    public void onPause() {
        Log.d(TAG, "pause");
        paused = true;
    }

    public void onResume() {
        Log.d(TAG, "resume");
        paused = false;
    }

    public void end() {
        Log.d(TAG, "end");
        if (runningScene != null) {
            runningScene.onExit();
            runningScene = null;
        }
    }
}
