package adresources;

import com.obvirio.numbersave.whatsappdirectmessage.R;

public final class AdId {
    public static final int img_interad = R.id.img_interad;
    public static final int declineButton = R.id.declineButton;
}
