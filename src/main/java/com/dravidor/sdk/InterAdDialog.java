/*
 * Shows a full-screen dialog with the image of the first ad in the shared AppListLoader.ads list.
 * Touching the image posts a click to the ad server and opens that app's store page, while the
 * decline button or the back key closes the dialog and tells the AdDismissListener. showDialog and
 * openStore both read AppListLoader.ads.get(0), so an ad must already be loaded, or get throws
 * IndexOutOfBoundsException.
 */
package com.dravidor.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obvirio.numbersave.whatsappdirectmessage.R;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class InterAdDialog {

    /**
     * Used to build the dialog, to give Picasso its context and to start the store activity.
     */
    private Context context;
    private AdDismissListener listener;

    /**
     * Endpoint that reportClick posts the clicked package name to.
     */
    String clickCountUrl = "http://adserver.example/inter_adservice/updateclickcount.php";

    /*Interface to indicate the Ad dismmised*/
    public interface AdDismissListener{
        void onDismissed(String message);
    }

    /*Constructor*/
    public InterAdDialog(Context context) {
        this.context = context;
    }

    /*private method to track the clicks*/
    private void reportClick(String packageName){
        // The POST is sent and its outcome is ignored: every handler callback is empty, so a
        // failed report is silent and openStore does not wait for it.
        RequestParams params = new RequestParams();

        // Put Http parameter packagename with value passed in
        params.put("packagename", packageName);

        //create AsyncHttpClient
        AsyncHttpClient client = new AsyncHttpClient();

        client.post(clickCountUrl, params, new JsonHttpResponseHandler() {
            // When the response returned by REST has http status code '200'
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

            }
            @Override
            public void onStart() {
                // called before request is started
            }

            // Called when request fails
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /*Plain simple Internal inter Ad*/
    public void showDialog(){

        //create dialog
        final Dialog dialog = new Dialog(context,android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.inter_ad_dialog);
        dialog.setTitle("Inter Ad Dialog");
        // Filled later by Picasso from the first ad's full-screen image URL, not the native one.
        ImageView mImage = (ImageView)dialog.findViewById(R.id.img_interad);

        //load image
        Picasso.with(context).load(AppListLoader.ads.get(0).getImageUrl())
                .into(mImage);

        //set on touch listener to download the app
        mImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acting only on ACTION_DOWN opens the store once per touch, and returning true
                // consumes the rest of the gesture, so MOVE and UP events do not act.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    openStore();
                }
                return true;
            }
        });

        //show dialog
        dialog.show();

        // Looked up after show(); a listener set after showing still takes effect.
        ImageButton declineButton = (ImageButton) dialog.findViewById(R.id.declineButton);
        // if decline button is clicked, close the custom dialog
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();

                if(listener != null){
                    listener.onDismissed("Ad Dismissed");
                }
            }
        });

        // Back dismisses the dialog and notifies the listener. Returning true for every key means
        // the dialog's own key handling never runs for any key.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if(listener != null){
                        listener.onDismissed("Ad Dismissed");
                    }
                }
                return true;
            }
        });
    }

    /**
     * May stay null; each callback checks before calling it.
     */
    public void setListener(AdDismissListener listener) {
        this.listener = listener;
    }

    /*Opens Playstore to download the app or ad*/
    void openStore(){
        // The click report is sent first and runs asynchronously, so the activity launch below
        // does not wait for it.
        reportClick(AppListLoader.ads.get(0).getPackageName());

        try {
            // The market: URI needs an installed store app; if no activity handles it,
            // ActivityNotFoundException leads to the web URL for the same package.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppListLoader.ads.get(0).getPackageName())));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AppListLoader.ads.get(0).getPackageName())));
        }
    }
}
