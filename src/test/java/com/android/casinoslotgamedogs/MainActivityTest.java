/*
 * Robolectric tests of MainActivity: the launch from logo to title, restart and destroy, the
 * rating prompt kept in the default shared preferences, purchase credit, game state saved on
 * pause, and the name dialog. Checks count the log lines the engine, sound and ad classes write,
 * using logged. idle drives the main looper's clock so that delayed posts and scheduled timers
 * fire.
 */
package com.android.casinoslotgamedogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.model.Transaction.PurchaseState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Counts log entries under tag whose message begins with start. Matching on a prefix lets
     * "release " match whatever sound count follows it.
     */
    static long logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /**
     * Advances the main looper's clock by ms, running every task due by then, and then runs
     * whatever those tasks queued for now.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsLogoThenTitleWithMusic() {
        Robolectric.setupActivity(MainActivity.class);
        // The interstitial reports its load through a posted callback, so the single show is
        // logged only after this idle.
        idle(0);
        assertEquals(1, logged("InterstitialAd", "show"));
        assertEquals(1, logged("CCNode", "enter logo"));
        assertEquals(1, logged("CCSprite", "sprite logo.png"));
        // At 2900 ms the title has not entered; by 3500 ms in total it has, so the logo gives way
        // to the title somewhere between those two times.
        idle(2900);
        assertEquals(0, logged("CCNode", "enter TitleLayer"));
        idle(600);
        assertEquals(1, logged("CCNode", "exit logo"));
        assertEquals(1, logged("CCNode", "enter TitleLayer"));
        // The title's onEnter starts the background music, which the log shows as "play music
        // bgm".
        assertEquals(1, logged("SoundEngine", "play music bgm"));
    }

    @Test
    public void optionsMenuInflates() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        // The menu resource adds no items, yet the method returns true.
        assertEquals(0, menu.size());
    }

    @Test
    public void restartKeepsOneSceneAndBannerAndDestroyReleasesSounds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // This is past the logo delay, so the title music is playing when the activity pauses.
        idle(3500);
        controller.pause().stop().restart().resume();
        // Pause and resume each reach the music exactly once, and the single "run scene" shows
        // that restarting does not start a second scene.
        assertEquals(1, logged("SoundEngine", "pause music bgm"));
        assertEquals(1, logged("SoundEngine", "resume music bgm"));
        assertEquals(1, logged("CCDirector", "run scene"));
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // Two children in the content view, the second being the banner, show that restart added
        // neither the engine view nor the banner again.
        assertEquals(2, content.getChildCount());
        assertTrue(content.getChildAt(1) instanceof AdView);
        controller.pause().stop().destroy();
        // Destroy releases the sounds once and ends the director once.
        assertEquals(1, logged("SoundEngine", "release "));
        assertEquals(1, logged("CCDirector", "end"));
    }

    /**
     * "voter" and "voted" live in the application's default preferences, separate from the
     * "myPrefs" file that holds game state.
     */
    static SharedPreferences ratePrefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rateFirstLaunchOnlyCounts() {
        Robolectric.setupActivity(MainActivity.class);
        // A first launch shows no prompt and only raises voter from 0 to 1.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, ratePrefs().getInt("voter", 0));
    }

    @Test
    public void rateVoteOpensMarketAndStops() {
        // Seeding voter with 2 makes this launch show the rating prompt.
        ratePrefs().edit().putInt("voter", 2).commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate me in market", shadowOf(dialog).getTitle());
        // The positive button opens the store page with ACTION_VIEW and sets voted, so the prompt
        // stops.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.megaslot", intent.getDataString());
        assertTrue(ratePrefs().getBoolean("voted", false));
    }

    @Test
    public void rateCancelCountsUpThenStopsAtFour() {
        ratePrefs().edit().putInt("voter", 2).commit();
        // Each launch shows the prompt, and Cancel raises voter to 3 and then 4. On the third pass
        // voter stays at 4, and voted becomes true instead.
        for (int voter = 3; voter <= 5; voter++) {
            Robolectric.setupActivity(MainActivity.class);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle(0);
            assertEquals(Math.min(voter, 4), ratePrefs().getInt("voter", 0));
        }
        assertTrue(ratePrefs().getBoolean("voted", false));
        // Once voted is set, a further launch creates no dialog, so the latest dialog is still the
        // one from the last loop pass.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        Robolectric.setupActivity(MainActivity.class);
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void onlyPurchasedMatchingItemCreditsCoins() {
        Robolectric.setupActivity(MainActivity.class);
        // A cancelled result for the right item and a purchase of an unknown item must both leave
        // the starting 1000 coins unchanged.
        BillingController.notifyPurchaseStateChange(Global.str10000coins, PurchaseState.CANCELLED);
        BillingController.notifyPurchaseStateChange("unknown.item", PurchaseState.PURCHASED);
        idle(0);
        assertEquals(1000f, Global.g_fCoin, 0);
        BillingController.notifyPurchaseStateChange(Global.str10000coins, PurchaseState.PURCHASED);
        idle(0);
        // Only PURCHASED for Global.str10000coins credits coins: 1000 + 10000 = 11000. The idle is
        // needed because the credit arrives as a handler message.
        assertEquals(11000f, Global.g_fCoin, 0);
    }

    @Test
    public void pauseSavesSettingsAndNextLaunchLoadsThem() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A fresh launch starts with 1000 coins and Global.BONUS_TIME.
        assertEquals(1000f, Global.g_fCoin, 0);
        assertEquals(Global.BONUS_TIME, Global.g_nBonusTime);
        BillingController.notifyPurchaseStateChange(Global.str10000coins, PurchaseState.PURCHASED);
        idle(0);
        Global.g_nAvailableBetCount = 6;
        Global.g_fBettedCoin = 2.5f;
        Global.g_nAvailalbeThemeCount = 3;
        Global.g_nBonusTime = 100;
        Global.g_nEndGameCount = 2;
        // Pausing writes the game values to "myPrefs", which is read back directly below.
        controller.pause();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        assertEquals(11000f, prefs.getFloat(Global.COIN_LABEL, 0), 0);
        // The chain assigns from right to left; the int result of each assignment widens to float
        // for the two coin fields.
        Global.g_fCoin = Global.g_fBettedCoin = Global.g_nAvailableBetCount = Global.g_nAvailalbeThemeCount = Global.g_nBonusTime = Global.g_nEndGameCount = 0;
        // The globals are zeroed first, so matching values after this launch prove onCreate loads
        // them from "myPrefs" rather than keeping the old statics.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(11000f, Global.g_fCoin, 0);
        assertEquals(6, Global.g_nAvailableBetCount);
        assertEquals(2.5f, Global.g_fBettedCoin, 0);
        assertEquals(3, Global.g_nAvailalbeThemeCount);
        assertEquals(100, Global.g_nBonusTime);
        assertEquals(2, Global.g_nEndGameCount);
    }

    @Test
    public void messageTenShowsNameDialog() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The message is only queued; the dialog exists after the idle below.
        activity.mH.sendEmptyMessage(MainActivity.SHOW_INPUT_NAME_DLG);
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's content view is a bare EditText for the name.
        assertTrue(shadowOf(dialog).getView() instanceof EditText);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Pressing the positive button dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
