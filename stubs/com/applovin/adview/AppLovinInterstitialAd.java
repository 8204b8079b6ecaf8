// Stand-in for the AppLovin interstitial: shows no ad, only logs.
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {
    public static void show(Activity activity) {
        // Only logs; AppLovin's show displays an interstitial ad over the activity.
        Log.d("AppLovinInterstitialAd", "show (no ad)");
    }
}
