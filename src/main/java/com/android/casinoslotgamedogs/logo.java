/*
 * Shows a splash sprite centred on the screen, then after three seconds fades into a new scene
 * holding a TitleLayer. The constructor fills Global's screen size and scale factors, so those
 * values are set once this layer is built.
 */
package com.android.casinoslotgamedogs;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;

public class logo extends CCLayer {

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		logo layer = new logo();
		scene.addChild(layer);

		return scene;
	}

	public logo() {
		Global.SCREEN_WIDTH = CCDirector.sharedDirector().winSize().width;
		Global.SCREEN_HEIGHT = CCDirector.sharedDirector().winSize().height;

		// scale relative to a 1024x768 design resolution
		Global.scaleY = Global.SCREEN_HEIGHT / Global.BASE_HEIGHT;
		Global.scaleX = Global.SCREEN_WIDTH / Global.BASE_WIDTH;		
		Global.convertX = Global.scaleX * Global.IPHONE_X;
		Global.convertY = Global.scaleY * Global.IPHONE_Y;
	}	
	
	@Override
	public void onEnter() {
		super.onEnter();

		CCSprite logo = CCSprite.sprite("logo.png");
		logo.setPosition(Global.SCREEN_WIDTH/2, Global.SCREEN_HEIGHT/2);
		addChild(logo);
		// Separate X and Y factors stretch the image to fill the screen even when its aspect ratio
		// differs from the design resolution.
		logo.setScaleX(Global.scaleX);
		logo.setScaleY(Global.scaleY);

		schedule("logoTimer", 3f);
	}

	public void logoTimer(float dt) {
		// Cancelling first makes the timer fire once; otherwise the scene would be replaced again
		// every three seconds.
		unschedule("logoTimer");

		CCScene scene = CCScene.node();
		
		CCLayer titleLayer = new TitleLayer();
		scene.addChild(titleLayer, -1);

		CCDirector.sharedDirector().replaceScene(
				new CCFadeTransition(0.5f, scene));
	}


	@Override
	public void onExit() {
		// Children are removed first so the logo texture is no longer referenced and the cache can
		// drop it.
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}

}
