/*
 * Does all its work in onEnter, after super.onEnter has marked the layer running. Because of that,
 * the background added there is entered at once, and the title music restarts every time the layer
 * enters.
 */
package com.android.casinoslotgamedogs;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

/**
 * The title screen that the logo scene opens: its background, centred and scaled like the logo,
 * and the title music.
 */
public class TitleLayer extends CCLayer {

	@Override
	public void onEnter() {
		super.onEnter();

		CCSprite background = CCSprite.sprite("title_bg.png");
		background.setPosition(Global.SCREEN_WIDTH/2, Global.SCREEN_HEIGHT/2);
		addChild(background);
		background.setScaleX(Global.scaleX);
		background.setScaleY(Global.scaleY);

		Global.playBackground(Global._BGM_ID.B_TITLE);
	}
}
