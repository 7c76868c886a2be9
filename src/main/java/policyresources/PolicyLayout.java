package policyresources;

import com.obvirio.numbersave.whatsappdirectmessage.R;

public final class PolicyLayout {
    public static final int net_khirr_dialog_privacy_policy_item = R.layout.net_khirr_dialog_privacy_policy_item;
}
