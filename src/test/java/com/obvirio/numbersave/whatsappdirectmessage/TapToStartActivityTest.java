/*
 * Checks the tap-to-start screen. Its consent dialog and the privacy link it carries are covered,
 * along with the list of promoted apps, the buttons, the trending list kept in remoteApps, the
 * once-per-install download count, banners per configured network and the permission request.
 * openWithList reaches the screen as the splash does and waits for both its consent dialog and its
 * list. Tests that need a missing list or an unreachable server build the screen directly instead,
 * after changing the backend's answers.
 */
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
import android.os.Build;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TapToStartActivityTest extends WithBackend {

    /** Opens tap-to-start as the splash does, and waits for its list and consent dialog. */
    private TapToStartActivity openWithList() throws Exception {
        // The screen is built from the intent the splash started, so it receives what the splash
        // passes on.
        Robolectric.buildActivity(SplashScreen.class).setup();
        TapToStartActivity screen = Robolectric.buildActivity(TapToStartActivity.class, nextStartedActivity()).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ((ViewGroup) screen.findViewById(R.id.ad_recycle_view)).getChildCount() > 0);
        // Leaves only intents started after this point for nextStartedActivity.
        shadowOf(app).clearNextStartedActivities();
        return screen;
    }

    private static String privacyLink(Dialog dialog) {
        Spanned terms = (Spanned) ((TextView) dialog.findViewById(R.id.termsTextView)).getText();
        // Index 1 is the privacy link, because the consent text puts the terms link first.
        return terms.getSpans(0, terms.length(), URLSpan.class)[1].getURL();
    }

    @Test
    public void showsConsentWithEntry11PolicyAndThePromotedAppsThatOpenTheirStorePage() throws Exception {
        TapToStartActivity screen = openWithList();

        // The policy URL comes from the list entry at index 11, the twelfth and last.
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

        // With no list, the consent falls back to the app's own policy page.
        assertEquals(AdIds.privacyPolicyUrl, privacyLink(ShadowDialog.getLatestDialog()));
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        // Decline finishes the screen, and no other dialog was shown.
        assertTrue(screen.isFinishing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void buttonsOpenPrivacyMoreAppsShareRateAndMain() throws Exception {
        // Removing the package's list, and keeping it to put back later, makes the screen behave
        // as if the list had not loaded.
        JSONArray list = (JSONArray) answers("getalladsnew.php").remove(PACKAGE);
        TapToStartActivity early = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        early.findViewById(R.id.more_btn).performClick();
        // Without the list, More only shows a toast and Privacy opens the app's own page.
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
        early.findViewById(R.id.Btn_Privacy).performClick();
        assertEquals(AdIds.privacyPolicyUrl, nextStartedActivity().getDataString());
        answers("getalladsnew.php").put(PACKAGE, list);

        TapToStartActivity screen = openWithList();
        screen.findViewById(R.id.Btn_Privacy).performClick();
        assertEquals("https://apps-api.example/policy/app12.html", nextStartedActivity().getDataString());
        app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.P; // a new task is needed outside an activity
        screen.findViewById(R.id.more_btn).performClick();
        // More searches the store by the list's publisher name, URL-encoded.
        assertEquals("market://search?q=pub:Promo%20Example%2012", nextStartedActivity().getDataString());
        screen.findViewById(R.id.btn_shareapp).performClick();
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share opens a chooser whose wrapped intent carries the subject.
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
        // With checkActivities on, Robolectric throws for an intent that no activity resolves, so
        // the market link fails and Rate falls back to the web store page registered above.
        shadowOf(app).checkActivities(true);
        screen.findViewById(R.id.Btn_Rate).performClick();
        assertEquals(web, nextStartedActivity().getDataString());
    }

    @Test
    public void trendingAppsFillRemoteApps() throws Exception {
        openWithList();
        // Four items mark the first trending load as done, and the first item is kept to spot the
        // second load.
        waitUntil(() -> TapToStartActivity.remoteApps.size() == 4);
        TapToStartActivity.AppItem first = TapToStartActivity.remoteApps.get(0);
        openWithList();
        // Waits until the second load has replaced the first item or added more. Exactly 4
        // afterwards shows that a load replaces the list rather than appending to it.
        waitUntil(() -> TapToStartActivity.remoteApps.get(0) != first || TapToStartActivity.remoteApps.size() > 4);

        assertEquals(4, TapToStartActivity.remoteApps.size());
        assertEquals("Photo Frames", TapToStartActivity.remoteApps.get(0).name);
        assertEquals("example.promo.app4", TapToStartActivity.remoteApps.get(3).packageName);
    }

    @Test
    public void downloadIsCountedOncePerInstall() throws Exception {
        openWithList();
        // The toast reports the counter after the first download report.
        waitUntil(() -> "updatecounter = 1".equals(ShadowToast.getTextOfLatestToast()));
        openWithList();
        // A second open does not duplicate the app list.
        assertEquals(12, MyApplication.appList.size());

        // The backend saw exactly one download report across both opens.
        assertEquals(1, backend.count("updatedownloadcount.php", PACKAGE));
    }

    @Test
    public void bannersFollowTheConfiguredNetworkOnceAdsAreOn() throws Exception {
        TapToStartActivity first = openWithList();
        // The first screen shows no banner, while the second, opened after the list has loaded
        // once, does.
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.l_adview)).getChildCount());

        TapToStartActivity second = openWithList();
        assertEquals("AdMob banner ca-app-pub-0000000000000000/2000000001",
                ((ViewGroup) second.findViewById(R.id.l_adview)).getChildAt(0).getContentDescription());
        assertTrue(second.findViewById(R.id.ad_recycle_view).getHeight() > 0);
        // Switching the network to "fb" moves the banner to the other container, using the
        // configured fb banner id.
        SplashScreen.adConfigs.get(0).setAdNetwork("fb");
        TapToStartActivity third = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        waitUntil(() -> ((ViewGroup) third.findViewById(R.id.ad_recycle_view)).getChildCount() > 0);
        assertEquals("Facebook banner 000000000000000_111111111111111",
                ((ViewGroup) third.findViewById(R.id.adViewContainer)).getChildAt(0).getContentDescription());

        SplashScreen.adConfigs.clear(); // as when the process was restored on this screen
        TapToStartActivity restored = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        waitUntil(() -> ((ViewGroup) restored.findViewById(R.id.ad_recycle_view)).getChildCount() > 0);
        // With no config the screen shows no banner, and the exit screen must still open without
        // failing.
        assertEquals(0, ((ViewGroup) restored.findViewById(R.id.l_adview)).getChildCount());
        Robolectric.buildActivity(AdViewExitActivity.class).setup();
    }

    @Test
    public void asksForStorageAndCameraOnlyWhenNeitherIsGranted() throws Exception {
        answers("getalladsnew.php").remove(PACKAGE);
        ShadowActivity.PermissionsRequest request =
                shadowOf(Robolectric.buildActivity(TapToStartActivity.class).setup().get()).getLastRequestedPermission();
        // The request code is 1, and camera is the second permission asked for.
        assertEquals(1, request.requestCode);
        assertEquals("android.permission.CAMERA", request.requestedPermissions[1]);

        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // Granting camera alone is enough to stop the request.
        assertNull(shadowOf(Robolectric.buildActivity(TapToStartActivity.class).setup().get()).getLastRequestedPermission());
    }
}
