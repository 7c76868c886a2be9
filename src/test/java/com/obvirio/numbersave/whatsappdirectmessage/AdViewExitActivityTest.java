/*
 * Checks the exit screen reached by pressing Back on tap-to-start: its app grid, native ad, banner
 * and inter-ad dialog, and which screens its two buttons close. openExit rebuilds the path from
 * splash to tap-to-start to exit, building each screen from the intent its predecessor started.
 */
package com.obvirio.numbersave.whatsappdirectmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AdViewExitActivityTest extends WithBackend {
    private TapToStartActivity tapToStart;

    /** Opens the exit screen as Back on tap-to-start does, and waits for its inter-ad dialog. */
    private AdViewExitActivity openExit() throws Exception {
        Robolectric.buildActivity(SplashScreen.class).setup();
        tapToStart = Robolectric.buildActivity(TapToStartActivity.class, nextStartedActivity()).setup().get();
        // Four remote apps mark tap-to-start's trending load as finished.
        waitUntil(() -> TapToStartActivity.remoteApps.size() == 4);
        // Clears the intents started so far, so the next one read is the one that opens the exit
        // screen.
        shadowOf(app).clearNextStartedActivities();
        tapToStart.onBackPressed();
        AdViewExitActivity exit = Robolectric.buildActivity(AdViewExitActivity.class, nextStartedActivity()).setup().get();
        // Tap-to-start's consent dialog may still be the latest one, so requiring the ad image
        // picks out the inter-ad dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.img_interad) != null);
        return exit;
    }

    @Test
    public void showsTheAppGridNativeAdBannerAndInterAdAndYesClosesTapToStart() throws Exception {
        AdViewExitActivity exit = openExit();

        ViewGroup grid = exit.findViewById(R.id.ad_inter_recycle_view);
        assertEquals(12, grid.getChildCount());
        // Grid rows follow the list in order, so index 3 opens the fourth app.
        grid.getChildAt(3).performClick();
        assertEquals("market://details?id=example.promo.app4", nextStartedActivity().getDataString());
        ImageView nativeAd = exit.findViewById(R.id.heli_native);
        waitUntil(() -> nativeAd.getDrawable() != null);
        nativeAd.performClick();
        assertEquals("market://details?id=example.promo.app1", nextStartedActivity().getDataString());
        waitUntil(() -> backend.count("updateclickcount_native.php", "example.promo.app1") == 1);
        // The banner id is the one MyApplication copies from the first app-list entry.
        assertEquals("AdMob banner ca-app-pub-0000000000000000/2000000001",
                ((ViewGroup) exit.findViewById(R.id.l_adview)).getChildAt(0).getContentDescription());

        exit.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes empties the shared remote app list and finishes both screens; No, in the next test,
        // finishes only the exit screen and keeps the four apps.
        assertTrue(TapToStartActivity.remoteApps.isEmpty());
        assertTrue(exit.isFinishing());
        assertTrue(tapToStart.isFinishing());
    }

    @Test
    public void noClosesOnlyTheExitScreenAndBackDoesNothing() throws Exception {
        AdViewExitActivity exit = openExit();

        // Back is ignored, so only the buttons leave this screen.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.btn_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertFalse(tapToStart.isFinishing());
        assertEquals(4, TapToStartActivity.remoteApps.size());
    }
}
