/*
 * Chooses the screen that follows the splash from a remote ad configuration. On API 21 and above,
 * onCreate calls startFlow. Offline, startFlow opens MainActivity at once. Online, it posts the
 * package name, and the response callbacks store AdConfig entries in the static adConfigs list.
 * The callbacks then read entry 0 and either go through showInterstitial or open
 * TapToStartActivity or MainActivity directly. Below API 21, the flow runs only from
 * onRequestPermissionsResult. Each route that opens a screen calls finish().
 */
package com.obvirio.numbersave.whatsappdirectmessage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.onesignal.OneSignal;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity {

    private Activity activity;
    private Context context;
    int successCode = 0;
    AsyncHttpClient client = new AsyncHttpClient();
    /**
     * Kept as a field so onAdLoaded can call show on the same instance that loadAd started.
     */
    private InterstitialAd interstitialAd;
    /**
     * The parse loop overwrites these for each entry, so after a good reply they hold the last
     * entry's values. The Boolean ones are boxed and null before any reply.
     */
    private Boolean checkLocalAd;
    private Boolean checkAllAd, oneSignalEnabled;
    String checkAd;

    /**
     * Static. A fetched config replaces the earlier ones, a failed fetch appends the default, and
     * the code always reads index 0.
     */
    public static ArrayList<AdConfig> adConfigs = new ArrayList<>();


    /**
     * fetchAdConfig only queues the request. On a first launch adConfigs is still empty when
     * get(0) runs here, so the exception is swallowed and OneSignal is not started. Navigation
     * happens later from the response callback.
     */
    private void startFlow() {
        // Offline starts skip the config fetch and any ad entirely.
        if (isNetworkAvailable()) {
            try {
                fetchAdConfig();
                // On a later run in the same process, adConfigs may still hold an earlier config,
                // so this reads the previous fetch's flag rather than the one just requested.
                if (adConfigs.get(0).oneSignalEnabled) {
                    // Notifications that arrive while the app is in front are shown as system
                    // notifications. The device is unsubscribed when the user turns notifications
                    // off.
                    OneSignal.startInit(this)
                            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                            .unsubscribeWhenNotificationsAreDisabled(true)
                            .init();
                }
            } catch (Exception e) {
            }
        } else {
            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sets up the ads SDK and an interstitial from entry 0's app id and unit id. The ad is shown
     * as soon as it loads. Navigation happens on close or on load failure, and both go to
     * TapToStartActivity when showNative is true and to MainActivity otherwise.
     */
    private void showInterstitial() {
        try {
            MobileAds.initialize(this, adConfigs.get(0).admobAppId);
            interstitialAd = new InterstitialAd(SplashScreen.this);
            interstitialAd.setAdUnitId(adConfigs.get(0).admobInterstitialId);
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Intent i;
                    if (adConfigs.get(0).showNative) {
                        i = new Intent(SplashScreen.this, TapToStartActivity.class);
                    } else {
                        i = new Intent(SplashScreen.this, MainActivity.class);
                    }
                    startActivity(i);
                    finish();
                }


                @Override
                public void onAdLoaded() {
                    // Shows the ad immediately, so the user stays on the splash until the ad
                    // either arrives or fails.
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Uses the same target choice as onAdClosed, so the next screen opens whether
                    // or not an ad was shown.
                    Intent i;
                    if (adConfigs.get(0).showNative) {
                        i = new Intent(SplashScreen.this, TapToStartActivity.class);
                    } else {
                        i = new Intent(SplashScreen.this, MainActivity.class);
                    }
                    startActivity(i);
                    finish();
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClicked() {
                }
            });
        } catch (Exception e) {
        }
    }


    /*********************************************** Ads Configuration  ********************************************************/

    private void fetchAdConfig() {
        // Every screen change after an online start comes from these callbacks. Each path changes
        // adConfigs before it reads entry 0.
        final RequestParams requestParams = new RequestParams();
        requestParams.put("packagename", context.getPackageName());
        client.post("https://ads-config.example/random_adservice/get_cardtech.php", requestParams, new JsonHttpResponseHandler() {
            // On HTTP failure a default config is appended with all flags true and empty strings,
            // and the splash moves on through the interstitial, as showBanner leads.
            @Override
            public void onFailure(int statusCode, Header[] headers, String res1, Throwable throwable) {
                AdConfig adConfig = new AdConfig();
                adConfig.setShowBanner(true);
                adConfig.setOneSignalEnabled(true);
                adConfig.setShowNative(true);
                adConfig.setAdNetwork("");
                adConfig.setAdmobAppId("");
                adConfig.setAdmobInterstitialId("");
                adConfig.setFbBannerId("");
                adConfig.setFbNativeId("");
                // The default is appended, not put in place of the list. After an earlier success
                // in this process, index 0 still holds that earlier config and showInterstitial
                // uses it. Only on an empty list does the default become index 0.
                adConfigs.add(adConfig);
                showInterstitial();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Routes the JSON-body failure into the string overload, so both failure shapes
                // share the default-config path.
                onFailure(statusCode, headers, (String) null, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                Log.e("Response : ", responseBody.toString());
                try {
                    JSONObject jObject = new JSONObject(String.valueOf(responseBody));
                    successCode = jObject.getInt("success");
                    // When success is not 1, or parsing throws, the splash goes on as on a failure.
                    if (successCode == 1) {
                        // The list is cleared only after success is confirmed, so a reply with
                        // success 0 keeps the earlier list and appends the default. For example,
                        // two entries with the second lacking onesignal leave entry one at index 0
                        // and the default at index 1, and the interstitial uses entry one.
                        adConfigs.clear();
                        JSONArray jArray = jObject.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json = jArray.getJSONObject(i);
                            Log.i("ARRAY : ", "" + json);
                            // Key mapping: all_checkad to showBanner, onesignal to
                            // oneSignalEnabled, check_localad to showNative, check_ad to
                            // adNetwork.
                            checkAllAd = json.getBoolean("all_checkad");
                            // org.json's getBoolean accepts JSON booleans or the strings true and
                            // false in any case, and throws JSONException otherwise.
                            oneSignalEnabled = json.getBoolean("onesignal");
                            checkLocalAd = json.getBoolean("check_localad");
                            checkAd = json.getString("check_ad");
                            String admobAppId = json.getString("admob_appid");
                            String admobInterstitialId = json.getString("admob_interid");
                            String fbBannerId = json.getString("fb_bannerad");
                            String fbNativeId = json.getString("fb_nativead");
                            AdConfig adConfig = new AdConfig();
                            adConfig.setShowBanner(checkAllAd);
                            adConfig.setOneSignalEnabled(oneSignalEnabled);
                            adConfig.setShowNative(checkLocalAd);
                            adConfig.setAdNetwork(checkAd);
                            adConfig.setAdmobAppId(admobAppId);
                            adConfig.setAdmobInterstitialId(admobInterstitialId);
                            adConfig.setFbBannerId(fbBannerId);
                            adConfig.setFbNativeId(fbNativeId);
                            adConfigs.add(adConfig);
                        }

                        // showBanner decides whether the interstitial path runs at all, and
                        // showNative then picks the screen. Both are read from index 0.
                        if (adConfigs.get(0).showBanner) {
                            showInterstitial();
                        } else {
                            if (adConfigs.get(0).showNative) {
                                Intent intent = new Intent(SplashScreen.this, TapToStartActivity.class);
                                // Only these direct launches turn off the transition animation.
                                // The interstitial and offline paths use the default one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } else {
                        // The failure overload reads none of its arguments, so passing null for
                        // both the body and the Throwable is enough to reach the default-config
                        // path.
                        onFailure(statusCode, headers, (String) null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, (String) null, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Returns true only for a non-null active network that reports itself both available and
     * connected. Any exception, including one from the service lookup, yields false.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            boolean isAvailable = false;
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                isAvailable = true;
            }
            return isAvailable;
        } catch (Exception e) {
            Log.e("Connectivity Exception", e.getMessage());
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splace__screen);
        context = this;
        activity = this;
        try {
            // API level 21 and above start the flow here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startFlow();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Restarts the flow for request code 1 when the first two results are both granted. This
        // is the only place the flow starts below API 21.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startFlow();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
