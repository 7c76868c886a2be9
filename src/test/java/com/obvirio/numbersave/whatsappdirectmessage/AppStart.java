/*
 * Each round prints what appeared since the last round, waits 20 ms of real time so background
 * work can finish, advances the main looper by 100 ms and takes the next started activity. The
 * quiet counter resets on any new activity, dialog or toast, so the run ends after 200 rounds in a
 * row with nothing new.
 */
package com.obvirio.numbersave.whatsappdirectmessage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.AdBackend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * README's start command (not part of the suite): starts the backend stand-in and the app from its
 * launcher under Robolectric, lets the main looper run until the screen settles, and prints each
 * activity that opens, the texts of its dialogs and toasts, and the texts of the last screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AdBackend backend = AdBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int dialogs = 0;
        int toasts = 0;
        Activity screen = null;
        // 200 quiet rounds come to at least 4 s of real sleep and 20 s of looper time after the
        // last event.
        for (int quiet = 0; quiet < 200; quiet++) {
            if (next != null) {
                quiet = 0;
                // An intent without a component, such as a store link, is only printed, since
                // there is no activity class to build.
                if (next.getComponent() != null) {
                    System.out.println("Activity: " + next.getComponent().getShortClassName());
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                } else {
                    System.out.println("Opens: " + next);
                }
            }
            // dialogs indexes the list of shown dialogs, so each dialog is printed once, in the
            // order shown.
            for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++, quiet = 0) {
                Dialog dialog = ShadowDialog.getShownDialogs().get(dialogs);
                System.out.println("Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
            // Only the toast count is compared, so when several toasts appear in one round only
            // the latest text is printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                quiet = 0;
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("Settled on " + screen.getLocalClassName() + ":");
        printTexts(screen.getWindow().getDecorView());
        backend.stop();
    }

    private static void printTexts(View view) {
        // A Button is a TextView, so button labels print too; empty texts are skipped, and other
        // leaf views print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
