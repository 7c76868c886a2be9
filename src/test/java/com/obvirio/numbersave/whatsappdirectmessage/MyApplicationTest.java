/*
 * Checks MyApplication.loadApps against the backend. A reachable list fills the app list and the
 * ad ids and turns ads on, while an unreachable one leaves the list empty and ads off.
 */
package com.obvirio.numbersave.whatsappdirectmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MyApplicationTest extends WithBackend {

    /**
     * The list is returned empty and filled later by the listener, so callers wait for its first
     * entry.
     */
    private List<String> loadApps() {
        List<String> answers = new ArrayList<>();
        ((MyApplication) app).loadApps(new MyApplication.LoadListener() {
            @Override
            public void onSuccess2() {
                answers.add("success");
            }

            @Override
            public void onFailure2() {
                answers.add("failure");
            }
        });
        return answers;
    }

    @Test
    public void loadsTheAppListAndTheFirstEntrysAdIds() throws Exception {
        List<String> answers = loadApps();
        waitUntil(() -> !answers.isEmpty());

        assertEquals(List.of("success"), answers);
        assertEquals(12, MyApplication.appList.size());
        assertEquals("example.promo.app12", MyApplication.appList.get(11).getPackageName());
        // These ids come from the first entry of the list.
        assertEquals("ca-app-pub-0000000000000000/2000000001", AdIds.bannerAdUnitId);
        assertEquals("ca-app-pub-0000000000000000/1000000001", AdIds.interstitialId);
        assertTrue(AdIds.adsEnabled);
    }

    @Test
    public void aListThatCannotBeFetchedIsReportedAsFailure() throws Exception {
        backend.stop();
        List<String> answers = loadApps();
        waitUntil(() -> !answers.isEmpty());

        assertEquals(List.of("failure"), answers);
        assertTrue(MyApplication.appList.isEmpty());
        assertFalse(AdIds.adsEnabled);
    }
}
