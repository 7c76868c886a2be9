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

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * README's start command (not part of the suite): starts the app from its launcher under Robolectric,
 * lets the main looper run until the screen settles, and prints each activity that opens and the
 * texts of its dialogs and toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int dialogs = 0;
        int toasts = 0;
        for (int quiet = 0; quiet < 200; quiet++) {
            if (next != null) {
                quiet = 0;
                if (app.getPackageName().equals(next.getPackage()) || next.getComponent() != null) {
                    System.out.println("Activity: " + next.getComponent().getShortClassName());
                    Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                } else {
                    System.out.println("Opens: " + next);
                }
            }
            for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++, quiet = 0) {
                Dialog dialog = ShadowDialog.getShownDialogs().get(dialogs);
                System.out.println("Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                quiet = 0;
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("Settled.");
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
