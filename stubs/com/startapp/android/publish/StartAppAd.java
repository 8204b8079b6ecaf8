// Stand-in for the StartApp ad SDK: loads and shows no ads, only logs the calls it gets.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    public static void init(Activity activity, String devId, String appId) {
        // Only logs; StartApp's init sets up its SDK with these IDs.
        Log.d(TAG, "init " + devId + " " + appId);
    }

    public void onPause() {
        Log.d(TAG, "pause");
    }

    public void onResume() {
        Log.d(TAG, "resume");
    }

    public void onBackPressed() {
        Log.d(TAG, "back pressed");
    }
}
