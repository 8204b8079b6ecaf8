// Stand-in for the Facebook login's session events: logs the outcome it is told.
package com.facebook.android;

import android.util.Log;

public class SessionEvents {
    public static void onLoginSuccess() {
        Log.d("SessionEvents", "login success");
    }

    public static void onLoginError(String error) {
        Log.d("SessionEvents", "login error: " + error);
    }
}
