/*
 * Hosts the cocos2d game and ties it to the Android lifecycle. onCreate sets up the full-screen GL
 * surface, points Global at the application context and loads the saved settings. It then starts
 * billing, the ad libraries, Facebook and the rate prompt. onStart attaches the director, runs the
 * logo scene and adds a banner. onPause saves Global's settings and pauses sound and the director,
 * onResume undoes that, and onDestroy releases sounds and ends the director. mH turns messages
 * into actions: purchase results credit coins, and two codes open the name dialog or the Facebook
 * post flow.
 */
package com.android.casinoslotgamedogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valbedex.casinoslotgamedogs.R;
import com.startapp.android.publish.StartAppAd;

import java.util.Map;

import net.robotmedia.billing.model.Transaction;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

@SuppressLint("HandlerLeak")
public class MainActivity extends Activity {
	/**
	 * Created and loaded in onCreate; its listener shows it as soon as loading finishes.
	 */
	private InterstitialAd interstitial;
	/**
	 * Message codes handled by mH, alongside purchase results under code 2.
	 */
	public static final int SHOW_INPUT_NAME_DLG = 10;
	/**
	 * Dialog id for which onCreateDialog builds the name dialog.
	 */
	public static final int DLG_INPUTNAME = 0;
	public static final int SHOW_FACEBOOK_DLG = 11; 
	/**
	 * Set to this activity in onCreate.
	 */
	public static MainActivity m_instance = null;
	/**
	 * Holds startAppAd after onCreate; getInstancestart returns null before then.
	 */
	public static StartAppAd _instance = null; 
	/**
	 * True between onPause and onResume. Android calls onStart before onResume on a restart, so
	 * onStart still sees true at that point.
	 */
	private boolean m_bPaused = false;
	private CCGLSurfaceView mGLSurfaceView;     
	private AdView adView;
	public static StartAppAd getInstancestart(){
		return _instance;
	}
	/**
	 * This field initializer runs during construction, before onCreate.
	 */
	public StartAppAd startAppAd = new StartAppAd(this);
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppAd.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Keeps the display awake while this window is shown.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		mGLSurfaceView = new CCGLSurfaceView(this);		
		setContentView(mGLSurfaceView);
		// Must precede loadSettings, which reads preferences through Global.mContext.
		Global.setContext(this);            
		Global.loadSettings();
		m_instance = this;
		// mH is passed to billing; its case 2 expects a Map carrying item_id and state.
		Global.mBillingMgr = new BillingManager(this, mH);
		Global.mBillingMgr.Init();
		AppLovinSdk.initializeSdk( this );
		// Shown right after SDK initialization, before the rest of setup runs.
		AppLovinInterstitialAd.show(this);//popup 형식의 ad 

		Global.g_Context = this;

		// Config StartApp Ads

		_instance = startAppAd;		
		// Facebook Initialize
		Global.m_facebook = new Facebook(Global.fAPP_ID);			
		// Wraps the same Facebook object for asynchronous graph requests such as
		// getProfileInformation.
		Global.mAsyncRunner = new AsyncFacebookRunner(Global.m_facebook);	 	
		           		            
		// Rate This app
		rateapp();
		
		
		// AdMob Interstitial
		// Prepare the Interstitial Ad
        interstitial = new InterstitialAd(this); 
        // Insert the Ad Unit ID
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
         
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build(); 
 
        // Load ads into Interstitial Ads
        interstitial.loadAd(adRequest);
  

        
        // Show the Interstitial Ad as soon as it is loaded
        interstitial.setAdListener(new AdListener() {
            // There is no trigger beyond loading, so the ad appears as soon as the request
            // completes.
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitial.show();
            }

            
			});
       
		}
	
	/**
	 * Counts launches under "voter" in the default preferences and asks for a rating from the
	 * third launch on. On a fresh install, launches one and two raise voter to 1 and 2 without a
	 * dialog. Launch three shows it and Cancel raises voter to 3; at launch four, Cancel raises it
	 * to 4. At launch five, Cancel sets "voted", which stops all later prompts, as Vote does at
	 * any time. Closing the dialog with Back writes nothing, so the same count shows it again on
	 * the next launch.
	 */
	public void rateapp(){
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean hasBeenShown = prefs.getBoolean("voted", false);
		final int launchCount = prefs.getInt("voter", 0);
		
		if (hasBeenShown == false && launchCount >= 2) {
			String title = "Rate me in market";
			String message = "Dear users, If you like our app, please give us 5 stars. Your support is the source of our improvement.";

			AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title)
			.setMessage(message)
			.setPositiveButton("Vote", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					// Opens the store listing in a market app.
					Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.megaslot"));
					try {
						startActivity(myIntent);
					} catch (ActivityNotFoundException e) {
						// No market app on this device; the vote still ends the prompt.
					}
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("voted", true);
					editor.commit();
					dialog.dismiss();
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				// ダイアログの「Cancel」ボタンをタップした時の処理
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// launchCount is the count read before the dialog opened, not a fresh read.
					if (launchCount >= 4) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putBoolean("voted", true);
						editor.commit(); 
						} else 
						{ 
								SharedPreferences.Editor editor = prefs.edit();
								editor.putInt("voter", launchCount + 1);
								editor.commit();
						}	
						dialog.dismiss();}});
						builder.create().show();
						}else {
								// Below two launches no dialog is shown and the count simply
								// advances.
								SharedPreferences.Editor editor = prefs.edit();
								editor.putInt("voter", launchCount + 1);
								editor.commit();
							}	
						}

	/**
	 * The name dialog that mH message 10 asks for. Nothing reads the name, so OK only closes it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == DLG_INPUTNAME) {
			return new AlertDialog.Builder(this).setTitle("Enter your name")
					.setView(new EditText(this)).setPositiveButton("OK", null).create();
		}
		// Other ids go to the platform default.
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Skipped when returning from a pause, so the scene and banner are created only on the
		// first start.
		if (!m_bPaused) {
			CCDirector.sharedDirector().attachInView(mGLSurfaceView);
			CCDirector.sharedDirector().setDeviceOrientation(2);
			CCDirector.sharedDirector().setDisplayFPS(false);
			// 1.0 / 60 ≈ 0.0167 seconds per frame, which is 60 frames per second.
			CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);   

			// The logo scene is the first scene run.
			CCScene scene = logo.scene();
			CCDirector.sharedDirector().runWithScene(scene);
			
		    // Width is the display width, and height is twice the display height less 50; an 800
		    // by 480 display gives 800 by 910.
		    RelativeLayout.LayoutParams adParams =
		            new RelativeLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(),getWindowManager().getDefaultDisplay().getHeight() + getWindowManager().getDefaultDisplay().getHeight() - 50);

		    LinearLayout linearLayout = new LinearLayout(this);
		    linearLayout.setOrientation(33);
		    linearLayout.setGravity(Gravity.TOP);

		    adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		    AdView adView = new AdView(this);
		    adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		    adView.setAdSize(AdSize.BANNER);
		    // Registers the emulator as a test device, so requests made from it receive test ads.
		    AdRequest adRequest = new AdRequest.Builder() 
		            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		    
		    adView.loadAd(adRequest);
		    
		    CCDirector.sharedDirector().getActivity().addContentView(adView,adParams);
		}
	}
	 

	@Override
	protected void onPause() {
		// Saving here stores coins and progress whenever the activity leaves the foreground; no
		// other method in this activity saves them.
		super.onPause();
		
		// Save settings
		Global.saveSettings();
		// Pause sounds
		SoundEngine.sharedEngine().pauseSound();
		CCDirector.sharedDirector().onPause();
		// Read by onStart on the next restart.
		m_bPaused = true;
		startAppAd.onPause();	}

	@Override
	protected void onResume() {
		super.onResume();

		m_bPaused = false;

		CCDirector.sharedDirector().onResume();
		SoundEngine.sharedEngine().resumeSound();
		startAppAd.onResume();

	}

	@Override
	protected void onDestroy() {
		// Release all sounds
		SoundEngine.sharedEngine().realesAllSounds();
		// Sounds are released before the activity's teardown, and the director is ended
		// afterwards.
		super.onDestroy();
		CCDirector.sharedDirector().end();
		mGLSurfaceView.destroyDrawingCache();
	}
	/**
	 * Created on the main thread while the activity is constructed, so messages are handled on the
	 * UI thread.
	 */
	public Handler mH = new Handler() {

		public void handleMessage(Message msg) {
 
			switch (msg.what) {
			// msg.obj must be a Map with a String under item_id and a PurchaseState under state;
			// any other shape throws ClassCastException. Only PURCHASED credits coins: the first
			// product-id constant equal to the id picks the amount, and an unmatched id adds
			// nothing. The new balance is stored at the next onPause.
			case 2:
				@SuppressWarnings("unchecked")
				Map<String, Object> paramTrans = (Map<String, Object>) msg.obj;

				String trans_item_id = (String) paramTrans.get("item_id");
				Transaction.PurchaseState trans_state = (Transaction.PurchaseState) paramTrans.get("state");

				if (trans_state == Transaction.PurchaseState.PURCHASED) {
					if (Global.str10000coins.equals(trans_item_id)) {
						 
						Global.g_fCoin += 10000f;
					} else if (Global.str24000coins.equals(trans_item_id)) {
						 
						Global.g_fCoin += 24000f;
					} else if (Global.str300000coins.equals(trans_item_id)) {
						 
						Global.g_fCoin += 300000f;
					} else if (Global.str3000coins.equals(trans_item_id)) {
						 
						Global.g_fCoin += 3000f;
					} else if (Global.str900000coins.equals(trans_item_id)) {
						 
						Global.g_fCoin += 900000f;
					} else if (Global.str90000coins.equals(trans_item_id)) {
						 
						Global.g_fCoin += 90000f;
					}
				}
				break;
				  
			case SHOW_INPUT_NAME_DLG:

				// Builds the dialog through onCreateDialog on first use; later calls reuse it.
				showDialog(DLG_INPUTNAME);

				break;
			case SHOW_FACEBOOK_DLG:

				// Passes a score of 0; the flow logs in first if no session is valid.
				Global.submitScoreToFacebook(0);  

				break;
			}

		}

	};

	@Override
	public void onBackPressed() {
	    // StartApp receives the back press before super, which finishes the activity by default.
	    startAppAd.onBackPressed();
	    super.onBackPressed();
	    
		}
}
