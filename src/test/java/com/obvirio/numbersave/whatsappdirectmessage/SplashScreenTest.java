package com.obvirio.numbersave.whatsappdirectmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class SplashScreenTest extends WithBackend {

    @Test
    public void configLeadsThroughTheInterstitialToTapToStartAndALaterFlowStartsPush() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        assertEquals(TapToStartActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("000000000000000_111111111111111", SplashScreen.adConfigs.get(0).fbBannerId);
        assertEquals("interstitial ca-app-pub-0000000000000000/1000000000", ShadowLog.getLogsForTag("AdMob").get(1).msg);
        assertTrue(ShadowLog.getLogsForTag("OneSignal").isEmpty());

        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals("push started", ShadowLog.getLogsForTag("OneSignal").get(0).msg);
    }

    @Test
    public void firstConfigWithoutBannerOrNativeOpensMainActivityDirectly() throws Exception {
        AdConfig first = new AdConfig();
        first.setShowBanner(false);
        first.setShowNative(false);
        first.setShowInterstitial(false);
        SplashScreen.adConfigs.add(first);

        Robolectric.buildActivity(SplashScreen.class).setup();

        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("AdMob").isEmpty());
    }

    @Test
    public void withoutNetworkTheSplashOpensMainActivity() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
