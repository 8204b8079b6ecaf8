// Stand-in for the Facebook SDK's client: the login, dialogs and Graph API can't be reached, so
// there is no session, and login, dialogs and requests fail.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public class Facebook {
    private static final String TAG = "Facebook";

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }

    public Facebook(String appId) {
        Log.d(TAG, "app " + appId);
    }

    public boolean isSessionValid() {
        // Always false here; the SDK returns true while it holds an access token that has not
        // expired.
        return false;
    }

    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        Log.d(TAG, "login can't be reached");
        listener.onError(new DialogError("Facebook login can't be reached"));
    }

    public void dialog(Context context, String action, DialogListener listener) {
        Log.d(TAG, action + " dialog can't be reached");
        listener.onError(new DialogError("Facebook " + action + " dialog can't be reached"));
    }

    public String request(String graphPath) throws IOException {
        // Always throws here; the SDK sends the Graph request over HTTP and returns the response
        // body.
        throw new IOException("Graph API can't be reached for " + graphPath);
    }
}
