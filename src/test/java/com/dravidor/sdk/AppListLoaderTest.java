/*
 * Checks how the ad list loader picks which promoted app to offer, counts its impressions in
 * preferences and reports store clicks to the backend. Listener calls are recorded as event
 * strings, and the tests wait on the last one.
 */
package com.dravidor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.obvirio.numbersave.whatsappdirectmessage.WithBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AppListLoaderTest extends WithBackend {
    private final List<String> events = new ArrayList<>();

    private AppListLoader loader() {
        AppListLoader loader = new AppListLoader(app);
        loader.setListener(new AppListLoader.InterAdListener() {
            @Override
            public void onLoading(String message) {
                events.add(message);
            }

            @Override
            public void onAdsLoaded(ArrayList<InterAd> ads) {
                events.add("loaded " + ads.get(0).getPackageName());
            }

            @Override
            public void onError(String message) {
                events.add("error " + message);
            }
        });
        return loader;
    }

    /**
     * With no events the result is "", so the startsWith checks are simply false instead of
     * throwing.
     */
    private String last() {
        return events.isEmpty() ? "" : events.get(events.size() - 1);
    }

    @Test
    public void countsImpressionsThenSwitchesToARandomUninstalledAdAndReportsStoreClicks() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "example.promo.app2";
        // Marking app2 as installed keeps it out of the random choice made later.
        shadowOf(app.getPackageManager()).installPackage(installed);
        SharedPreferences prefs = app.getSharedPreferences("heli_inter_prefs", 0);
        AppListLoader loader = loader();
        for (int shown = 1; shown <= 3; shown++) {
            loader.start(app, PACKAGE);
            waitUntil(() -> last().startsWith("loaded"));
            assertEquals("loaded example.promo.app1", last());
            // The stored count rises by one per start: 1, 2, 3 across the loop.
            assertEquals(shown, prefs.getInt("heli_key_example.promo.app1", -1));
            // A marker after each load makes the next wait see a new "loaded" event rather than
            // the previous one.
            events.add("shown");
        }

        // After three impressions the fourth start switches to a random app that is not installed,
        // whose counter is still 0, and leaves exactly one ad in the static list.
        loader.start(app, PACKAGE);
        waitUntil(() -> last().startsWith("loaded"));
        assertTrue(events.contains("loading in random.."));
        String random = AppListLoader.ads.get(0).getPackageName();
        assertNotEquals("example.promo.app2", random);
        assertEquals(0, prefs.getInt("heli_key_" + random, -1));
        assertEquals(1, AppListLoader.ads.size());

        loader.openAppStore(random);
        assertEquals("market://details?id=" + random, nextStartedActivity().getDataString());
        // The click is reported to the native-ad count endpoint, and the wait ends only once the
        // backend has counted it exactly once.
        waitUntil(() -> backend.count("updateclickcount_native.php", random) == 1);
    }

    @Test
    public void aPackageTheServerDoesNotKnowIsReportedAsError() throws Exception {
        loader().start(app, "example.unknown");
        waitUntil(() -> last().startsWith("error"));

        assertEquals("error No ad for example.unknown", last());
        // An unknown package also leaves the static ads list empty.
        assertTrue(AppListLoader.ads.isEmpty());
    }
}
