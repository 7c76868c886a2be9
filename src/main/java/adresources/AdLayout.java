package adresources;

import com.obvirio.numbersave.whatsappdirectmessage.R;

public final class AdLayout {
    public static final int inter_ad_dialog = R.layout.inter_ad_dialog;
}
