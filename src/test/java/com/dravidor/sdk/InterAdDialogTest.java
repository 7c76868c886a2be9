/*
 * Checks the inter-ad dialog built from the loader's first ad. Touching its image opens the store
 * and reports a click, and both the decline button and the back key dismiss it, each time telling
 * the listener.
 */
package com.dravidor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.obvirio.numbersave.whatsappdirectmessage.MainActivity;
import com.obvirio.numbersave.whatsappdirectmessage.R;
import com.obvirio.numbersave.whatsappdirectmessage.WithBackend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class InterAdDialogTest extends WithBackend {

    @Test
    public void showsTheAdWhoseTouchReportsTheClickAndOpensTheStoreAndCloseOrBackDismisses() throws Exception {
        new AppListLoader(app).start(app, PACKAGE);
        // The dialog shows from the loader's static ads list, so that list must be filled first.
        waitUntil(() -> !AppListLoader.ads.isEmpty());
        InterAdDialog interAd = new InterAdDialog(Robolectric.buildActivity(MainActivity.class).setup().get());
        List<String> dismissed = new ArrayList<>();
        interAd.setListener(dismissed::add);

        interAd.showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.img_interad);
        // The image loads asynchronously, so the touch is sent only once it is drawn.
        waitUntil(() -> image.getDrawable() != null);
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("market://details?id=example.promo.app1", nextStartedActivity().getDataString());
        // This click goes to a different endpoint from the native-ad click checked in the loader
        // test.
        waitUntil(() -> backend.count("updateclickcount.php", "example.promo.app1") == 1);

        dialog.findViewById(R.id.declineButton).performClick();
        assertFalse(dialog.isShowing());
        interAd.showDialog();
        Dialog again = ShadowDialog.getLatestDialog();
        // Back dismisses too, and each dismissal passes "Ad Dismissed" to the listener.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(again.isShowing());
        assertEquals(List.of("Ad Dismissed", "Ad Dismissed"), dismissed);
    }
}
