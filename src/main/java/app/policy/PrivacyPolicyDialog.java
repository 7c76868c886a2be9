/*
 * Builds and shows a one-time consent dialog from the values given to the setters, then reports
 * the user's answer to the listener. show reads an accepted flag from the "privacy_policy"
 * preferences. If the flag is set, the listener hears onAccept(false) at once and no dialog is
 * built. Otherwise the dialog fills in its title, a one-column list of the added lines and an HTML
 * terms text with two links, and only its accept button writes the flag. Setters and the listener
 * must be in place before show, since show reads them once while building.
 */
package app.policy;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvirio.numbersave.whatsappdirectmessage.R;

import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * Consent dialog: a title, numbered policy lines, the terms text with links to the terms and the
 * privacy policy, and accept and decline buttons. Acceptance is remembered, so once accepted the
 * dialog is not shown again.
 */
public final class PrivacyPolicyDialog {
    private final Context context;
    private final String termsUrl;
    private final String privacyUrl;
    private final ArrayList<String> lines = new ArrayList<>();
    /**
     * Called from show and from both buttons without a null check, so it must be set before show.
     */
    private OnClickListener listener;
    private String title = "";
    private String termsText = "";
    /**
     * Colour ints; both stay 0, a fully transparent colour, unless set.
     */
    private int textColor;
    private int accentColor;

    public interface OnClickListener {
        /** Accepted; firstTime is false when it was accepted before. */
        void onAccept(boolean firstTime);

        void onDecline();
    }

    public PrivacyPolicyDialog(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    public final void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public final void addPolicyLine(String line) {
        lines.add(line);
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTermsText(String termsText) {
        this.termsText = termsText;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public final void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public final void show() {
        final SharedPreferences preferences = context.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE);
        // A stored acceptance skips the dialog entirely, so a later show never displays it again.
        if (preferences.getBoolean("accepted", false)) {
            listener.onAccept(false);
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.privacy_policy_dialog);
        // Back and taps outside cannot close the dialog, so the only ways out are the two buttons.
        dialog.setCancelable(false);

        TextView titleTextView = (TextView) dialog.findViewById(R.id.titleTextView);
        titleTextView.setText(title);
        titleTextView.setTextColor(textColor);

        PolicyAdapter adapter = new PolicyAdapter(textColor);
        adapter.setItems(lines);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.policyRecyclerView);
        // A span count of one makes the grid a single column, one policy line per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setAdapter(adapter);

        Button acceptButton = (Button) dialog.findViewById(R.id.acceptButton);
        acceptButton.setBackgroundColor(accentColor);
        // The {privacy} marker both opens and closes the privacy link. replaceFirst turns its
        // first occurrence into the opening anchor, and the following replace turns every
        // remaining one into "</a>", so "{privacy}Privacy Policy{privacy}" becomes an anchor
        // around "Privacy Policy". replaceFirst takes a regex, hence the escaped braces and
        // quoteReplacement on the URL. {accept} becomes the accept button's own label.
        String html = termsText.replace("{accept}", acceptButton.getText())
                .replace("{terms}", "<a href=\"" + termsUrl + "\">").replace("{/terms}", "</a>")
                .replaceFirst("\\{privacy\\}", Matcher.quoteReplacement("<a href=\"" + privacyUrl + "\">"))
                .replace("{privacy}", "</a>");
        TextView termsTextView = (TextView) dialog.findViewById(R.id.termsTextView);
        termsTextView.setText(Html.fromHtml(html));
        termsTextView.setTextColor(textColor);
        termsTextView.setLinkTextColor(accentColor);
        // Without a link movement method the anchors render as coloured text but do not respond to
        // taps.
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply updates the in-memory preferences at once, so a show called from onAccept
                // already sees the flag and returns without a dialog.
                preferences.edit().putBoolean("accepted", true).apply();
                dialog.dismiss();
                listener.onAccept(true);
            }
        });
        dialog.findViewById(R.id.declineButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores nothing, so the dialog appears again on the next show.
                dialog.dismiss();
                listener.onDecline();
            }
        });
        dialog.show();
    }
}
