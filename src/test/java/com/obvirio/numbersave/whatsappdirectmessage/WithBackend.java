package com.obvirio.numbersave.whatsappdirectmessage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import backend.AdBackend;

import com.dravidor.sdk.AppListLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs each test with the backend stand-in answering and the app's static lists empty, as in a new
 * process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithBackend {
    protected static final String PACKAGE = "com.obvirio.numbersave.whatsappdirectmessage";
    protected AdBackend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        // Robolectric keeps static fields from one test to the next in a run, so each list and
        // flag is reset here before the backend starts.
        SplashScreen.adConfigs.clear();
        MyApplication.appList.clear();
        TapToStartActivity.ads = new ArrayList<>();
        TapToStartActivity.remoteApps.clear();
        AppListLoader.ads = new ArrayList<>();
        AdIds.adsEnabled = false;
        app = RuntimeEnvironment.getApplication();
        backend = AdBackend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The backend's answers at the endpoint by package name, which a test may change. */
    protected JSONObject answers(String endpoint) throws JSONException {
        // The backend reads this object again on each request, so a change made here shows in its
        // next answer.
        return ReflectionHelpers.<JSONObject>getField(backend, "data").getJSONObject(endpoint);
    }

    /** Lets the background requests and the main looper run until done holds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        boolean reached = done.getAsBoolean();
        // At most 500 rounds: about 10 s of real sleep for the request threads and 50 s of
        // main-looper time.
        for (int i = 0; i < 500 && !reached; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            reached = done.getAsBoolean();
        }
        assertTrue(reached);
    }

    protected Intent nextStartedActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the first non-null one is kept
        // in the array, which the lambda can write to.
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
