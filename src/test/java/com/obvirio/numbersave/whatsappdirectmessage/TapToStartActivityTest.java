package com.obvirio.numbersave.whatsappdirectmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TapToStartActivityTest extends WithBackend {

    /** Opens tap-to-start as the splash does, and waits for its list and consent dialog. */
    private TapToStartActivity openWithList() throws Exception {
        Robolectric.buildActivity(SplashScreen.class).setup();
        TapToStartActivity screen = Robolectric.buildActivity(TapToStartActivity.class, nextStartedActivity()).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ((ViewGroup) screen.findViewById(R.id.ad_recycle_view)).getChildCount() > 0);
        shadowOf(app).clearNextStartedActivities();
        return screen;
    }

    private static String privacyLink(Dialog dialog) {
        Spanned terms = (Spanned) ((TextView) dialog.findViewById(R.id.termsTextView)).getText();
        return terms.getSpans(0, terms.length(), URLSpan.class)[1].getURL();
    }

    @Test
    public void showsConsentWithEntry11PolicyAndThePromotedAppsThatOpenTheirStorePage() throws Exception {
        TapToStartActivity screen = openWithList();

        assertEquals("https://apps-api.example/policy/app12.html", privacyLink(ShadowDialog.getLatestDialog()));
        ViewGroup list = screen.findViewById(R.id.ad_recycle_view);
        assertEquals(12, list.getChildCount());
        assertEquals("Quick Notes", ((TextView) list.getChildAt(1).findViewById(R.id.appname)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals("market://details?id=example.promo.app2", nextStartedActivity().getDataString());
    }

    @Test
    public void whenTheListFailsTheConsentUsesTheAppsOwnPolicyAndDeclineClosesTheScreen() throws Exception {
        backend.stop();
        TapToStartActivity screen = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);

        assertEquals(AdIds.privacyPolicyUrl, privacyLink(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        assertTrue(screen.isFinishing());
        waitUntil(() -> ShadowDialog.getShownDialogs().size() == 6); // the list's retries, each failing
    }

    @Test
    public void buttonsOpenPrivacyMoreAppsShareRateAndMain() throws Exception {
        TapToStartActivity early = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        early.findViewById(R.id.more_btn).performClick();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());

        TapToStartActivity screen = openWithList();
        screen.findViewById(R.id.Btn_Privacy).performClick();
        assertEquals("https://apps-api.example/policy/app12.html", nextStartedActivity().getDataString());
        screen.findViewById(R.id.more_btn).performClick();
        assertEquals("market://search?q=pub:Promo%20Example%2012", nextStartedActivity().getDataString());
        screen.findViewById(R.id.btn_shareapp).performClick();
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Direct Message", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_SUBJECT));
        screen.findViewById(R.id.Btn_Rate).performClick();
        assertEquals("market://details?id=" + PACKAGE, nextStartedActivity().getDataString());
        screen.findViewById(R.id.btn_taptostart).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        String web = "http://play.google.com/store/apps/details?id=" + PACKAGE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        screen.findViewById(R.id.Btn_Rate).performClick();
        assertEquals(web, nextStartedActivity().getDataString());
    }

    @Test
    public void trendingAppsFillRemoteApps() throws Exception {
        openWithList();
        waitUntil(() -> TapToStartActivity.remoteApps.size() == 4);

        assertEquals("Photo Frames", TapToStartActivity.remoteApps.get(0).name);
        assertEquals("example.promo.app4", TapToStartActivity.remoteApps.get(3).packageName);
    }

    @Test
    public void downloadIsCountedOncePerInstall() throws Exception {
        openWithList();
        waitUntil(() -> "updatecounter = 1".equals(ShadowToast.getTextOfLatestToast()));
        openWithList();
        waitUntil(() -> MyApplication.appList.size() == 24);

        assertEquals(1, backend.count("updatedownloadcount.php", PACKAGE));
    }

    @Test
    public void bannersFollowTheConfiguredNetworkOnceAdsAreOn() throws Exception {
        AdConfig config = new AdConfig();
        config.setShowBanner(true);
        config.setShowNative(true);
        config.setAdNetwork("admob");
        config.setFbBannerId("fb-placement");
        SplashScreen.adConfigs.add(config);
        TapToStartActivity first = openWithList();
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.l_adview)).getChildCount());

        TapToStartActivity second = openWithList();
        assertEquals("AdMob banner ca-app-pub-0000000000000000/2000000001",
                ((ViewGroup) second.findViewById(R.id.l_adview)).getChildAt(0).getContentDescription());
        assertTrue(second.findViewById(R.id.ad_recycle_view).getHeight() > 0);
        config.setAdNetwork("fb");
        TapToStartActivity third = openWithList();
        assertEquals("Facebook banner fb-placement",
                ((ViewGroup) third.findViewById(R.id.adViewContainer)).getChildAt(0).getContentDescription());
    }

    @Test
    public void asksForStorageAndCameraOnlyWhenNeitherIsGranted() {
        ShadowActivity.PermissionsRequest request =
                shadowOf(Robolectric.buildActivity(TapToStartActivity.class).setup().get()).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals("android.permission.CAMERA", request.requestedPermissions[1]);

        shadowOf(app).grantPermissions("android.permission.CAMERA");
        assertNull(shadowOf(Robolectric.buildActivity(TapToStartActivity.class).setup().get()).getLastRequestedPermission());
    }
}
