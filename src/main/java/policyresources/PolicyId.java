package policyresources;

import com.obvirio.numbersave.whatsappdirectmessage.R;

public final class PolicyId {
    public static final int numberTextView = R.id.numberTextView;
    public static final int bodyTextView = R.id.bodyTextView;
}
