// Stand-in for Google Mobile Ads' banner: an empty view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdView";

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        Log.d(TAG, "ad unit " + adUnitId);
    }

    public void setAdSize(AdSize size) {
        Log.d(TAG, "size " + size.width + "x" + size.height);
    }

    public void loadAd(AdRequest request) {
        // Only logs; Google's AdView fetches a banner for the request and displays it.
        Log.d(TAG, "load (no ad)");
    }
}
