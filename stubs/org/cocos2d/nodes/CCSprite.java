// Stand-in for the cocos2d-android engine's sprite: a node holding an image from the assets.
// A missing image fails. It draws nothing.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.util.Log;

public class CCSprite extends CCNode {
    final Bitmap texture;

    private CCSprite(Bitmap texture) {
        this.texture = texture;
    }

    public static CCSprite sprite(String filename) {
        Log.d("CCSprite", "sprite " + filename);
        return new CCSprite(CCTextureCache.sharedTextureCache().addImage(filename));
    }
}
