/*
 * Holds the game's shared static state and helpers: scale factors that map design coordinates to
 * device pixels, the player's coin, bet and progress values, sound playback through cocos2d's
 * SoundEngine, and a Facebook login-then-post flow. setContext must run first, because every
 * preference and sound helper reads mContext, and a null mContext makes them throw. loadSettings
 * copies the stored values from the private "myPrefs" file into the g_ fields, and saveSettings
 * writes them back. Other code reads and changes those fields directly, so values are stored only
 * when these two are called.
 */
package com.android.casinoslotgamedogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.valbedex.casinoslotgamedogs.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.json.JSONException;
import org.json.JSONObject;

public class Global {
	static Context mContext = null;
	
	/**
	 * Design resolution; divided by SCREEN_WIDTH and SCREEN_HEIGHT to give IPHONE_X and IPHONE_Y.
	 */
	public static final int BASE_WIDTH = 1024;
	public static final int BASE_HEIGHT = 768;
    
	public static BillingManager mBillingMgr;
	public static Activity g_Context;
    public static final String END_GAME_COUNT = "end_game_count";
    public static final String AVAILABLE_BET_COUNT = "availablebetcount";
    public static final String BETTED_COIN = "bettedcoin";
	public final static String COIN_LABEL = "coin_label";
    public final static String AVAILABLE_THEME_COUNT = "available_theme_count";
    public final static String BONUS_TIME_LABEL = "bonus_time_label";
	   
	/**
	 * Starting values only; IPHONE_X and IPHONE_Y are computed from these once, when the class
	 * loads.
	 */
	public static float SCREEN_WIDTH = 480;
    public static float SCREEN_HEIGHT = 320;
    /**
     * convertX and convertY multiply every coordinate passed to iDevPixelX, iDevPixelY and MyCCP;
     * at the default 1.0 a value passes through unchanged.
     */
    public static float scaleX = 1.0f, scaleY = 1.0f, convertX = 1.0f, convertY = 1.0f;
    public static boolean isPaused = false;
    public static final float NINJA_MOVING_TIME = 1.0f;
    /**
     * Matches the length of fBets, which holds seven stake values.
     */
    public static final int BET_COUNT = 7;
    /**
     * 4 * 3600 = 14400; this is the default for g_nBonusTime when nothing is stored under
     * BONUS_TIME_LABEL.
     */
    public static final int BONUS_TIME = 4 * 3600;

    /**
     * Evaluated during static initialization with the starting sizes: 1024 / 480 ≈ 2.133 and 768 /
     * 320 = 2.4. Later changes to SCREEN_WIDTH or SCREEN_HEIGHT do not update them.
     */
    static float IPHONE_X = BASE_WIDTH / SCREEN_WIDTH, IPHONE_Y = BASE_HEIGHT / SCREEN_HEIGHT;
	public static String FIRST_RUN = "first_run";
	public static final String OUT_TIME = "out_time";
    public static int THEME_COUNT = 3;
	/**
	 * Keys for playSystemEffect; each value maps to one raw sound resource.
	 */
	enum _EFFECT_ID{
		E_CLICK, E_SLOTTING
	}; 
	
	enum _BGM_ID{
		B_TITLE
	};
	
	public static int STORE_LAYER_TAG = 529;
	public static int OPTION_LAYER_TAG = 530;

	public static float iDevPixelX(float fX)
    {
        return Global.convertX * fX;
    }
    
    public static float iDevPixelY(float fY)
    {
        return convertY * fY;
    }
	
	/**
	 * Stores the application context instead of the passed activity, so this static field does not
	 * keep an activity alive; call it before any preference or sound helper.
	 */
	public static void setContext(Context cont) {
		mContext = cont.getApplicationContext();
	}	

	/**
	 * Each save overload opens the private "myPrefs" file and commits at once. commit writes
	 * synchronously on the calling thread, so a batch like saveSettings performs six separate
	 * writes.
	 */
	public static void saveSharedPrefers(String key, boolean value) {
		SharedPreferences myPrefs = mContext
				.getSharedPreferences("myPrefs", mContext.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putBoolean(key, value);
		prefsEditor.commit();
	}

	public static void saveSharedPrefers(String key, long value) {
		SharedPreferences myPrefs = mContext
				.getSharedPreferences("myPrefs", mContext.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putLong(key, value);
		prefsEditor.commit();
	}

	public static void saveSharedPrefers(String key, int value) {
		SharedPreferences myPrefs = mContext
				.getSharedPreferences("myPrefs", mContext.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putInt(key, value);
		prefsEditor.commit();
	}
	
	public static void saveSharedPrefers(String key, float value) {
		SharedPreferences myPrefs = mContext
				.getSharedPreferences("myPrefs", mContext.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = myPrefs.edit();
		prefsEditor.putFloat(key, value);
		prefsEditor.commit();
	}

	/**
	 * Each get overload returns the stored value or the given default. Java picks the overload
	 * from the default's static type, so getSharedPrefers(COIN_LABEL, 1000.0f) reads a float.
	 * Reading a key with a type other than the one it was saved with throws ClassCastException.
	 */
	public static boolean getSharedPrefers(String key, boolean value) {
		SharedPreferences myPrefs = mContext
				.getSharedPreferences("myPrefs", mContext.MODE_PRIVATE);
		return myPrefs.getBoolean(key, value);
	}

	public static long getSharedPrefers(String key, long value) {
		SharedPreferences myPrefs = mContext
				.getSharedPreferences("myPrefs", mContext.MODE_PRIVATE);
		return myPrefs.getLong(key, value);
	}

	public static int getSharedPrefers(String key, int value) {
		SharedPreferences myPrefs = mContext
				.getSharedPreferences("myPrefs", mContext.MODE_PRIVATE);
		return myPrefs.getInt(key, value);
	}
	
	public static float getSharedPrefers(String key, float value) {
		SharedPreferences myPrefs = mContext
				.getSharedPreferences("myPrefs", mContext.MODE_PRIVATE);
		return myPrefs.getFloat(key, value);
	}

	/**
	 * Builds a cocos2d point from design coordinates; with convertX = 2 and convertY = 1.5, the
	 * input (100, 40) becomes (200, 60).
	 */
	public static CGPoint MyCCP(float x, float y) {
		return CGPoint.ccp(convertX * x, convertY * y);
	}
	
	/**
	 * Preloads the track and starts it with looping turned on; ids other than B_TITLE do nothing.
	 */
	public static void playBackground(_BGM_ID bID)
    {
        switch (bID)
        {
            case B_TITLE:
                SoundEngine.sharedEngine().preloadSound(mContext, R.raw.bgm);
                SoundEngine.sharedEngine().playSound(mContext, R.raw.bgm, true);
                break;
            default:
                break;
        }
    }
	
    /**
     * Plays a one-shot effect; the switch covers both _EFFECT_ID values.
     */
    public static void playSystemEffect(_EFFECT_ID eID)
    {
    	switch(eID)
    	{
    		case E_SLOTTING:
    		    SoundEngine.sharedEngine().playEffect(mContext, R.raw.slotting);
    			break;
    		case E_CLICK:
    			SoundEngine.sharedEngine().playEffect(mContext, R.raw.click);
    			break;
    	}
    }
    
    /**
     * Starting coin balance; loadSettings replaces it with the stored value, or with 1000 when
     * none is stored.
     */
    public static float g_fCoin = 500;
    public static float g_fBettedCoin = 0;
    public static int g_nEndGameCount = 0;
    public static int g_nAvailableBetCount = 4;
	public static float[] fBets = { 0.1f, 0.25f, 0.5f, 1.0f, 2.0f, 5.0f,
	    	7.5f };
		
	/**
	 * Grows with the end-game count: 0 gives 0 + 0 + 122 = 122, 1 gives 1 + 110 + 122 = 233, and
	 * 10 gives about 158.5 + 1100 + 122 ≈ 1380.5.
	 */
	public static double calculateTargetBettedCoin()
		{
			return 	Math.pow(g_nEndGameCount,2.2) + g_nEndGameCount *110 +122;
		}
    /**
     * Same shape with a steeper power: 0 gives 111, 1 gives 1 + 41 + 111 = 153, and 10 gives about
     * 316.2 + 410 + 111 ≈ 837.2.
     */
    public static double calculateTargetGameCoin()
	{
		return 	Math.pow(g_nEndGameCount,2.5) + g_nEndGameCount *41 +111;
	}

    public static boolean g_bGameEnd = false;
    
    public final static String str900000coins = "";
	public final static String str300000coins = "";
	public final static String str90000coins = "";
	public final static String str24000coins = "";
	public final static String str10000coins = "";
	public final static String str3000coins = "";    
	
	/**
	 * Each IAP_BUY field starts as a copy of the matching product-id constant; MainActivity.mH
	 * compares purchases against the constants, not against these fields.
	 */
	public static String IAP_BUY900000 = str900000coins;
	public static String IAP_BUY300000 = str300000coins;
	public static String IAP_BUY90000 = str90000coins;
	public static String IAP_BUY24000 = str24000coins;
	public static String IAP_BUY10000 = str10000coins;
	public static String IAP_BUY3000 = str3000coins;
    
	public final static String EFFECT_KEY = "effect", BGM_KEY = "bgm";
	public static int g_nAvailalbeThemeCount = 1;
    public static int g_nBonusTime = BONUS_TIME;
	
	/**
	 * Fills the g_ fields from "myPrefs", using the default shown when a key is absent. The
	 * default's type picks the getter, so it must match the type saveSettings writes for that key.
	 */
	public static void loadSettings()
	{
		g_nAvailableBetCount = getSharedPrefers(AVAILABLE_BET_COUNT, 4);
		g_fBettedCoin = getSharedPrefers(BETTED_COIN, 0.0f);
		
		g_fCoin = getSharedPrefers(COIN_LABEL, 1000.0f);
		g_nEndGameCount = getSharedPrefers(END_GAME_COUNT, 0);

		g_nAvailalbeThemeCount = getSharedPrefers(AVAILABLE_THEME_COUNT, 1);

        g_nBonusTime = getSharedPrefers(BONUS_TIME_LABEL, BONUS_TIME);
	}
	
	/**
	 * Writes the same six keys that loadSettings reads, each with the same type; MainActivity
	 * calls it on every pause.
	 */
	public static void saveSettings()
	{
		saveSharedPrefers(AVAILABLE_BET_COUNT, g_nAvailableBetCount);
		saveSharedPrefers(BETTED_COIN, g_fBettedCoin);
		saveSharedPrefers(COIN_LABEL, g_fCoin);
		saveSharedPrefers(END_GAME_COUNT, g_nEndGameCount);
		saveSharedPrefers(AVAILABLE_THEME_COUNT, g_nAvailalbeThemeCount);
        saveSharedPrefers(BONUS_TIME_LABEL, g_nBonusTime);
	}

    //=========FaceBook==========
    //Facebook ID
    public static String fAPP_ID = "YOUR_FACEBOOK_APP_ID"; 
    /**
     * Passed to the authorize call in submitScoreToFacebook; each callback reports the outcome to
     * SessionEvents and shows a toast on the director's activity.
     */
    public static class LoginDialogListener implements Facebook.DialogListener 
    {
        public void onComplete(Bundle values) 
        {               
            SessionEvents.onLoginSuccess();
            
            Toast.makeText(CCDirector.sharedDirector().getActivity(), "Facebook Login Success", Toast.LENGTH_SHORT).show();
            // A successful login goes straight on to the feed dialog, so one submitScoreToFacebook
            // call ends in the post dialog whether or not a session already existed.
            postToWall();
        }

        public void onFacebookError(FacebookError error) 
        {
                SessionEvents.onLoginError(error.getMessage());
                
                Toast.makeText(CCDirector.sharedDirector().getActivity(), "Facebook Login Fail", Toast.LENGTH_SHORT).show();
            }

        public void onError(DialogError error) 
        {
                SessionEvents.onLoginError(error.getMessage());
                
                Toast.makeText(CCDirector.sharedDirector().getActivity(), "Facebook Login Fail", Toast.LENGTH_SHORT).show();
            }

        public void onCancel() 
        {
                // Cancel is reported through the same login-error path, with a fixed message.
                SessionEvents.onLoginError("Action Canceled");
                Toast.makeText(CCDirector.sharedDirector().getActivity(), "Facebook Login Cancel", Toast.LENGTH_SHORT).show();
            }
    }
	
    /**
     * Both are created in MainActivity.onCreate; submitScoreToFacebook and getProfileInformation
     * use them without a null check.
     */
    public static Facebook m_facebook;
    public static AsyncFacebookRunner mAsyncRunner;
    
    //post to the Facebook wall, logging in first if needed
    public static void submitScoreToFacebook(int topScoreValue)
    {
        // With a valid session it posts at once. Otherwise it authorizes with email and
        // publish_stream permissions and lets LoginDialogListener.onComplete post.
        if(Global.m_facebook.isSessionValid())
        {
            postToWall();
        }
        else 
        {
            //login first
            String[] kApiPer = new String[]{"email", "publish_stream"};
            m_facebook.authorize(CCDirector.sharedDirector().getActivity(), kApiPer, new LoginDialogListener());
        }
    }
    private static void postToWall() 
    {
        // Opens the feed dialog; each outcome only shows a toast, and a cancel shows nothing.
        m_facebook.dialog(CCDirector.sharedDirector().getActivity(), "feed", new Facebook.DialogListener()
            {
                @Override
                public void onFacebookError(FacebookError e) 
                {
                    Toast.makeText(CCDirector.sharedDirector().getActivity(), "FacebookError",
                                    Toast.LENGTH_LONG).show();
                }
                
                @Override
                public void onError(DialogError e) 
                {
                    Toast.makeText(CCDirector.sharedDirector().getActivity(), "Error",
                                    Toast.LENGTH_LONG).show();
        
                }
                
                @Override
                public void onComplete(Bundle values) 
                {
                    Toast.makeText(CCDirector.sharedDirector().getActivity(), "Complete",
                                    Toast.LENGTH_LONG).show();
                    
                }
                
                @Override
                public void onCancel() 
                {
                }
            });
    }
    
    //get user info: name and email
    public void getProfileInformation() 
    {
        // Requests the "me" graph object; the listener receives the response text later.
        mAsyncRunner.request("me", new AsyncFacebookRunner.RequestListener() {
                @Override
                public void onComplete(String response, Object state) {
                    Log.d("Profile", response);
                    try {
                            // getString throws JSONException when name or email is absent. In that
                            // case no toast appears and only the stack trace is printed.
                            JSONObject profile = new JSONObject(response);
                            // getting name of the user
                            final String name = profile.getString("name");
                            // getting email of the user
                            final String email = profile.getString("email");
                            
                            // Toast must be shown from the UI thread, so the message is posted
                            // there with runOnUiThread.
                            CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                            Toast.makeText(CCDirector.sharedDirector().getActivity(), "Name: " + name + "\nEmail: " + email, Toast.LENGTH_LONG).show();
                                    }
                            });
    
                    } catch (JSONException e) {
                            e.printStackTrace();
                    }
                }

                // Network, URL and Facebook failures are ignored without any message.
                @Override
                public void onIOException(IOException e, Object state) {}

                @Override
                public void onFileNotFoundException(FileNotFoundException e,
                                Object state) {}

                @Override
                public void onMalformedURLException(MalformedURLException e,
                                Object state) {}
                                
                @Override
                public void onFacebookError(FacebookError e, Object state) {}
        });
        
    }

}
