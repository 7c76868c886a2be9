/*
 * Checks where the splash leads under different server answers. Its ad config decides between the
 * main screen and tap-to-start, the latter reached through an interstitial. A missing config or an
 * unreachable server falls back to a default that still goes to tap-to-start, and without a
 * network the splash opens the main screen.
 */
package com.obvirio.numbersave.whatsappdirectmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class SplashScreenTest extends WithBackend {

    @Test
    public void configLeadsThroughTheInterstitialToTapToStartAndALaterFlowStartsPush() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertEquals(TapToStartActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("000000000000000_111111111111111", SplashScreen.adConfigs.get(0).fbBannerId);
        // The interstitial request is the second message logged under the AdMob tag.
        assertEquals("interstitial ca-app-pub-0000000000000000/1000000000", ShadowLog.getLogsForTag("AdMob").get(1).msg);
        // Nothing is logged for push on the first run; the second splash below starts it.
        assertTrue(ShadowLog.getLogsForTag("OneSignal").isEmpty());

        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals("push started", ShadowLog.getLogsForTag("OneSignal").get(0).msg);
    }

    @Test
    public void aConfigWithoutBannerOrNativeOpensMainActivityDirectly() throws Exception {
        // Turning off both flags in the package's config makes the splash open the main screen
        // directly, with nothing logged for ads.
        answers("get_cardtech.php").getJSONObject(PACKAGE).put("all_checkad", false).put("check_localad", false);

        Robolectric.buildActivity(SplashScreen.class).setup();

        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("AdMob").isEmpty());
    }

    @Test
    public void whenTheServerHasNoConfigOrIsDownTheDefaultLeadsToTapToStart() throws Exception {
        answers("get_cardtech.php").remove(PACKAGE);
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(TapToStartActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // The default config's ad network is empty.
        assertEquals("", SplashScreen.adConfigs.get(0).adNetwork);

        backend.stop();
        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(TapToStartActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheSplashOpensMainActivityOnLollipopToo() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field changed through reflection, and the finally block
        // restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP);
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
