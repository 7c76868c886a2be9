/*
 * Drives the consent dialog end to end under Robolectric. One show checks what is drawn, an accept
 * click stores the answer, and a second dialog built on the same activity checks that the stored
 * answer is reused. The answers list is shared by both dialogs, so its order records which call
 * reported what.
 */
package app.policy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvirio.numbersave.whatsappdirectmessage.MainActivity;
import com.obvirio.numbersave.whatsappdirectmessage.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyDialogTest {

    /**
     * Every answer goes into the caller's list: true or false for accept, the string "declined"
     * for decline. The terms text uses the {privacy} marker twice, once to open the link and once
     * to close it.
     */
    private static PrivacyPolicyDialog consentDialog(Activity activity, final List<Object> answers) {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity, "https://terms.example/", "https://privacy.example/");
        dialog.setOnClickListener(new PrivacyPolicyDialog.OnClickListener() {
            @Override
            public void onAccept(boolean firstTime) {
                answers.add(firstTime);
            }

            @Override
            public void onDecline() {
                answers.add("declined");
            }
        });
        dialog.addPolicyLine("First line");
        dialog.addPolicyLine("Second line");
        dialog.setTitle("Terms of Service");
        dialog.setTermsText("If you click on {accept}, you accept our {terms}Terms{/terms} and {privacy}Privacy Policy{privacy}.");
        return dialog;
    }

    @Test
    public void showsNumberedLinesAndLinksThenRemembersAcceptance() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Object> answers = new ArrayList<>();
        consentDialog(activity, answers).show();
        // Runs posted main-thread work, such as the list's layout, so the rows exist before they
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Terms of Service", ((TextView) shown.findViewById(R.id.titleTextView)).getText().toString());
        ViewGroup lines = shown.findViewById(R.id.policyRecyclerView);
        assertEquals(2, lines.getChildCount());
        assertEquals("2.", ((TextView) lines.getChildAt(1).findViewById(R.id.numberTextView)).getText().toString());
        assertEquals("Second line", ((TextView) lines.getChildAt(1).findViewById(R.id.bodyTextView)).getText().toString());
        Spanned terms = (Spanned) ((TextView) shown.findViewById(R.id.termsTextView)).getText();
        // All markers are gone from the plain text, and {accept} has become the button's label
        // "Accept".
        assertEquals("If you click on Accept, you accept our Terms and Privacy Policy.", terms.toString());
        URLSpan[] links = terms.getSpans(0, terms.length(), URLSpan.class);
        // Spans come back in text order, so the terms link is first and the privacy link second.
        assertArrayEquals(new String[]{"https://terms.example/", "https://privacy.example/"},
                new String[]{links[0].getURL(), links[1].getURL()});

        shown.findViewById(R.id.acceptButton).performClick();
        assertFalse(shown.isShowing());
        // The flag written by the click makes this show answer onAccept(false) at once without
        // building a dialog, which is why the latest dialog is still the first one.
        consentDialog(activity, answers).show();
        assertEquals(List.of(true, false), answers);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }
}
