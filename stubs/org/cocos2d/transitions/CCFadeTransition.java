// Stand-in for the cocos2d-android engine's fade transition: after its duration the director
// runs the incoming scene. It draws no fade.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

/**
 * Extends CCScene directly, whereas the engine's class extends CCTransitionScene.
 */
public class CCFadeTransition extends CCScene {
    private final float duration;
    private final CCScene inScene;

    public CCFadeTransition(float duration, CCScene scene) {
        this.duration = duration;
        this.inScene = scene;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        schedule("finish", duration);
    }

    public void finish(float dt) {
        unschedule("finish");
        CCDirector.sharedDirector().replaceScene(inScene);
    }
}
