/*
 * Robolectric tests of Global's Facebook sharing and login, profile lookup, sound effects, coin
 * targets and screen scaling, each run against a freshly launched MainActivity. Facebook is faked
 * by replacing Global.m_facebook and Global.mAsyncRunner with SignedIn, which answers as a
 * logged-in user. Toasts are read through ShadowToast, and sounds through the log lines counted by
 * MainActivityTest.logged.
 */
package com.android.casinoslotgamedogs;

import static com.android.casinoslotgamedogs.MainActivityTest.idle;
import static com.android.casinoslotgamedogs.MainActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.Facebook;

import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {
    /**
     * Relaunched by launch before every test, so each test gets its own handler mH.
     */
    MainActivity activity;

    /** A signed-in user: a valid session, dialogs that complete and "me" answered with me. */
    static class SignedIn extends Facebook {
        /**
         * The JSON text that every Graph request returns; the profile tests vary it to control
         * which fields Global sees.
         */
        final String me;

        SignedIn(String me) {
            super(Global.fAPP_ID);
            this.me = me;
        }

        @Override
        public boolean isSessionValid() {
            return true;
        }

        @Override
        public void dialog(Context context, String action, DialogListener listener) {
            // Completes synchronously with empty values, so the caller's success path runs inside
            // the dialog call itself.
            listener.onComplete(new Bundle());
        }

        @Override
        public String request(String graphPath) {
            return me;
        }
    }

    @Before
    public void launch() {
        // setupActivity takes the activity through create, start and resume. Global's screen
        // values are computed here, under the test's qualifiers.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void shareWithoutSessionFailsLogin() {
        // Global.m_facebook is not replaced here, so the session is invalid; the test expects the
        // share to end in a failed-login toast.
        activity.mH.sendEmptyMessage(MainActivity.SHOW_FACEBOOK_DLG);
        idle(0);
        assertEquals("Facebook Login Fail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWhenSignedInPostsFeed() {
        Global.m_facebook = new SignedIn(null);
        activity.mH.sendEmptyMessage(MainActivity.SHOW_FACEBOOK_DLG);
        // The handler message is only queued; idling the main looper runs it before the toast is
        // checked.
        idle(0);
        // Exactly one toast: with a valid session no login toast appears, and only the completed
        // feed dialog's "Complete" is shown.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSuccessGoesOnToFeed() {
        Global.m_facebook = new SignedIn(null);
        // The listener is called directly, not through the handler, so no idle is needed. Both
        // toasts show that a successful login goes straight on to the feed post.
        new Global.LoginDialogListener().onComplete(new Bundle());
        assertTrue(ShadowToast.showedToast("Facebook Login Success"));
        assertEquals("Complete", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Installs a runner whose requests answer with me, then asks Global for the profile. It waits
     * for the runner's thread, found by its name, before idling, so anything that thread posted to
     * the main looper has run.
     */
    static void profile(String me) throws InterruptedException {
        Global.mAsyncRunner = new AsyncFacebookRunner(new SignedIn(me));
        new Global().getProfileInformation();
        // getAllStackTraces lists only live threads, so a runner thread that has already finished
        // is skipped rather than joined.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("AsyncFacebookRunner")) {
                t.join();
            }
        }
        idle(0);
    }

    @Test
    public void profileShowsNameAndEmailOnlyWhenBothAnswered() throws InterruptedException {
        // The first reply lacks an email, and the zero toast count shows no partial profile is
        // displayed. The second reply has both fields and yields one combined toast.
        profile("{\"name\":\"Ann\"}");
        assertEquals(0, ShadowToast.shownToastCount());
        profile("{\"name\":\"Ann\",\"email\":\"ann@example.com\"}");
        assertEquals("Name: Ann\nEmail: ann@example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void effectsPlayTheirSounds() {
        Global.playSystemEffect(Global._EFFECT_ID.E_CLICK);
        Global.playSystemEffect(Global._EFFECT_ID.E_SLOTTING);
        // Each effect is expected to log exactly one play line, so a missed or doubled play fails
        // the test.
        assertEquals(1, logged("SoundEngine", "play effect click"));
        assertEquals(1, logged("SoundEngine", "play effect slotting"));
    }

    @Test
    public void targetsGrowWithFinishedGames() {
        Global.g_nEndGameCount = 0;
        // A delta of 0 demands exact values. With no finished games the targets are 122 betted and
        // 111 game coins.
        assertEquals(122, Global.calculateTargetBettedCoin(), 0);
        assertEquals(111, Global.calculateTargetGameCoin(), 0);
        Global.g_nEndGameCount = 1;
        // One finished game raises the betted target by 111, to 233, and the game target by 42, to
        // 153.
        assertEquals(233, Global.calculateTargetBettedCoin(), 0);
        assertEquals(153, Global.calculateTargetGameCoin(), 0);
        Global.g_nEndGameCount = 2;
        // The step from one to two games is about 113.59, larger than the 111 before it, so this
        // target does not grow linearly; hence the 0.01 tolerance.
        assertEquals(346.59, Global.calculateTargetBettedCoin(), 0.01);
        Global.g_nEndGameCount = 4;
        assertEquals(307, Global.calculateTargetGameCoin(), 0);
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp")
    public void logoScalesToScreen() {
        // Robolectric's default density is mdpi, so this qualifier gives 1280 by 720 pixels. The
        // expected values are 1280/1024 = 1.25 and 720/768 = 0.9375.
        assertEquals(1.25f, Global.scaleX, 0);
        assertEquals(0.9375f, Global.scaleY, 0);
        // The expected convert factors are 1280/480 ≈ 2.667 and 720/320 = 2.25, so the point
        // 480,320 should land on the screen corner.
        assertEquals(1.25f * 1024 / 480, Global.convertX, 1e-4);
        assertEquals(2.25f, Global.convertY, 1e-4);
        // MyCCP(480, 320) is expected to give 1280,720, and the pixel helpers are expected to
        // agree with it.
        CGPoint p = Global.MyCCP(480, 320);
        assertEquals(1280, p.x, 1e-3);
        assertEquals(720, p.y, 1e-3);
        assertEquals(1280, Global.iDevPixelX(480), 1e-3);
        assertEquals(720, Global.iDevPixelY(320), 1e-3);
    }
}
