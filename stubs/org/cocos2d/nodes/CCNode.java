// Stand-in for the cocos2d-android engine's scene-tree node: children, onEnter/onExit passed
// down, and timers run on the main looper. It draws nothing.
package org.cocos2d.nodes;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCNode {
    private static final String TAG = "CCNode";
    private final Handler main = new Handler(Looper.getMainLooper());
    final List<CCNode> children = new ArrayList<CCNode>();
    private final Map<String, Runnable> timers = new HashMap<String, Runnable>();
    private boolean running;

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    public void addChild(CCNode child, int z) {
        // z is ignored here, while in cocos2d it sets the drawing order among siblings.
        children.add(child);
        if (running) {
            child.onEnter();
        }
    }

    public void removeAllChildren(boolean cleanup) {
        // cleanup is ignored here. In cocos2d, true would also stop each child's actions and
        // scheduled selectors, but here the children's timers keep running.
        for (CCNode child : children) {
            if (running) {
                child.onExit();
            }
        }
        children.clear();
    }

    public void onEnter() {
        Log.d(TAG, "enter " + getClass().getSimpleName());
        running = true;
        for (CCNode child : new ArrayList<CCNode>(children)) {
            child.onEnter();
        }
    }

    public void onExit() {
        Log.d(TAG, "exit " + getClass().getSimpleName());
        for (CCNode child : new ArrayList<CCNode>(children)) {
            child.onExit();
        }
        running = false;
    }

    public void setPosition(float x, float y) {
        Log.d(TAG, getClass().getSimpleName() + " at " + x + "," + y);
    }

    public void setScaleX(float sx) {
        Log.d(TAG, getClass().getSimpleName() + " scaleX " + sx);
    }

    public void setScaleY(float sy) {
        Log.d(TAG, getClass().getSimpleName() + " scaleY " + sy);
    }

    /** Calls the public method selector(float dt) every interval seconds until unscheduled. */
    public void schedule(final String selector, final float interval) {
        Log.d(TAG, "schedule " + selector + " every " + interval + " s");
        final long ms = (long) (interval * 1000);
        Runnable tick = new Runnable() {
            public void run() {
                main.postDelayed(this, ms);
                if (CCDirector.sharedDirector().isPaused()) {
                    return;
                }
                try {
                    // dt is always the nominal interval here, whereas cocos2d passes the time
                    // actually elapsed since the last call.
                    CCNode.this.getClass().getMethod(selector, float.class).invoke(CCNode.this, interval);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(selector, e);
                }
            }
        };
        unschedule(selector);
        timers.put(selector, tick);
        main.postDelayed(tick, ms);
    }

    public void unschedule(String selector) {
        Runnable tick = timers.remove(selector);
        if (tick != null) {
            Log.d(TAG, "unschedule " + selector);
            main.removeCallbacks(tick);
        }
    }
}
