/*
 * Runs the start screen shown before the main screen. It loads a promoted-app list and a banner
 * ad, asks for consent through a terms dialog, and wires the start, rate, share, privacy and
 * more-apps buttons. onCreate drives everything. MyApplication.loadApps reports back through
 * onSuccess2 or onFailure2. On success, the static ads list becomes MyApplication.appList, and
 * then the consent dialog, the horizontal ad list and the trending-apps request run in that order.
 * The adapter and several click handlers read the static lists, which can be empty until loading
 * succeeds. A CloseReceiver registered in onCreate and unregistered in onDestroy lets an
 * ACTION_CLOSE broadcast finish the screen.
 */
package com.obvirio.numbersave.whatsappdirectmessage;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.policy.PrivacyPolicyDialog;
import com.dravidor.sdk.AppListLoader;
import com.dravidor.sdk.InterAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TapToStartActivity extends AppCompatActivity {

    private Activity activity;
    LinearLayout tapToStartButton, rateButton, shareButton, privacyButton;
    private ImageView moreButton;
    /**
     * Static, so it outlives this activity and is shared by every instance. The privacy and
     * more-apps links are read from entry 11, the twelfth entry.
     */
    public static ArrayList<MyApplication.AppInfo> ads = new ArrayList<>();
    /**
     * Filled only by fetchTrendingApps, and read by no code in this class.
     */
    public static ArrayList<AppItem> remoteApps = new ArrayList<>();
    RecyclerView adRecyclerView;
    AppListLoader appListLoader;
    private Context context;
    private CloseReceiver closeReceiver;
    private static String installPrefKey = "install_pref_max";
    /**
     * Becomes true once the app-list loader returns a non-empty list.
     */
    private boolean hasApps;
    AsyncHttpClient trendingClient = new AsyncHttpClient();
    AsyncHttpClient unusedClient = new AsyncHttpClient();
    AsyncHttpClient downloadCountClient = new AsyncHttpClient();
    /**
     * Holds the last "success" value from whichever of the trending or download-count replies
     * finished last. It stays 0 until one of them arrives.
     */
    int serverStatus = 0;

    /**
     * Tries the store app's market: link first. If no activity handles it, it falls back to the
     * store web page. It uses the context field, so it must run after onCreate.
     */
    private void openStore(String msg, String packageName) {
        try {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Builds the consent dialog with entry 11's policy URL for both links. If ads has fewer than
     * twelve entries, get(11) throws IndexOutOfBoundsException, the catch drops it, and no dialog
     * is shown.
     */
    private void showPolicyDialogFromAd() {
        try {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, ads.get(11).getPrivacyPolicy(), ads.get(11).getPrivacyPolicy());
            dialog.setOnClickListener(new PrivacyPolicyDialog.OnClickListener() {
                @Override
                public void onAccept(boolean accepted) {
                }

                // Declining logs and closes this screen, so the user cannot get past the policy
                // without accepting.
                @Override
                public void onDecline() {
                    Log.e("Music_MainActivity", "Policies not accepted");
                    TapToStartActivity.this.finish();
                }
            });
            // Each addPolicyLine call adds one paragraph, in the order shown. Reordering these calls
            // reorders the dialog text.
            dialog.addPolicyLine("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
            dialog.addPolicyLine("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            dialog.addPolicyLine("1. Your prior permission.");
            dialog.addPolicyLine("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            dialog.addPolicyLine("3. By requests from public and governmental authorities.");
            dialog.addPolicyLine("2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.");
            dialog.addPolicyLine("Privacy Policy Changes.");
            dialog.addPolicyLine("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
            // These styling calls and the title are made after the lines are added and before
            // show(). They are identical to those in showPolicyDialog.
            dialog.setTextColor(Color.parseColor("#222222"));
            dialog.setAccentColor(ContextCompat.getColor(this, R.color.colorAccent));
            dialog.setTitle("Terms of Service");
            dialog.setTermsText("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the same consent dialog, but it points both links at AdIds.privacyPolicyUrl.
     * onFailure2 calls it, so consent is still asked when the app list fails to load.
     */
    private void showPolicyDialog() {
        try {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, AdIds.privacyPolicyUrl, AdIds.privacyPolicyUrl);
            dialog.setOnClickListener(new PrivacyPolicyDialog.OnClickListener() {
                @Override
                public void onAccept(boolean firstTime) {
                }

                @Override
                public void onDecline() {
                    Log.e("Music_MainActivity", "Policies not accepted");
                    // Declining here also closes the screen, matching the other dialog.
                    TapToStartActivity.this.finish();
                }
            });
            dialog.addPolicyLine("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
            dialog.addPolicyLine("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
            dialog.addPolicyLine("1. Your prior permission.");
            dialog.addPolicyLine("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
            dialog.addPolicyLine("3. By requests from public and governmental authorities.");
            dialog.addPolicyLine("2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.");
            dialog.addPolicyLine("Privacy Policy Changes.");
            dialog.addPolicyLine("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
            dialog.setTextColor(Color.parseColor("#222222"));
            dialog.setAccentColor(ContextCompat.getColor(this, R.color.colorAccent));
            dialog.setTitle("Terms of Service");
            dialog.setTermsText("If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.");
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing while ads is null or empty. In that case the list view gets no adapter and no
     * click handler.
     */
    private void setupAdList() {
        boolean canLoadApps = ads != null && ads.size() > 0;
        if (canLoadApps) {
            this.adRecyclerView = (RecyclerView) findViewById(R.id.ad_recycle_view);
            this.adRecyclerView.setHasFixedSize(true);
            this.adRecyclerView.setLayoutFrozen(true);
            // A single row of promoted apps, scrolled sideways.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            this.adRecyclerView.setLayoutManager(layoutManager);
            // The adapter reads the static ads list on each query. It gets no snapshot of the
            // list.
            final AppAdapter adapter = new AppAdapter(this.context);
            this.adRecyclerView.setAdapter(adapter);
            // position indexes the same static ads list the adapter binds. The tapped row and the
            // opened store page match as long as ads is not replaced between layout and tap.
            ItemClickSupport.attach(this.adRecyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView recyclerView, int position, View v) {
                    String name = TapToStartActivity.ads.get(position).getAppName();
                    String packageName = TapToStartActivity.ads.get(position).getPackageName();
                    TapToStartActivity.this.openStore(name, packageName);
                }
            });
        }
    }

    /**
     * Returns true when at least one of the two permissions is granted. With storage granted and
     * camera denied, it returns true and no request is made.
     */
    private boolean hasStoragePermissions() {
        int permission1 = ContextCompat.checkSelfPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ContextCompat.checkSelfPermission(this.context, Manifest.permission.CAMERA);
        return permission1 == PackageManager.PERMISSION_GRANTED || permission2 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermissions() {
        // Request code 1 is the value onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
    }

    public void loadAdMobBanner() {
        try {
            // Does nothing unless AdIds.adsEnabled is set. Any failure while building or
            // attaching the banner is swallowed.
            if (AdIds.adsEnabled) {
                LinearLayout linearLayoutAd;
                // The banner is built on the application context. It is then added to the l_adview
                // container once loadAd has started, so it fills in when the request completes.
                AdView mAdView = new AdView(this.getApplicationContext());
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.setAdUnitId(AdIds.bannerAdUnitId);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.loadAd(adRequest);
                linearLayoutAd = (LinearLayout) findViewById(R.id.l_adview);
                linearLayoutAd.addView(mAdView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the banner id from the first SplashScreen.adConfigs entry and requests a 320x50
     * Facebook ads banner inside adViewContainer. An empty config list or a missing container
     * throws, the catch drops it, and no banner appears.
     */
    public void loadFacebookBanner() {

        try {
            RelativeLayout nativeAdLayout;
            com.facebook.ads.AdView adView;
            nativeAdLayout = (RelativeLayout) findViewById(R.id.adViewContainer);
            adView = new com.facebook.ads.AdView(this, SplashScreen.adConfigs.get(0).fbBannerId, com.facebook.ads.AdSize.BANNER_320_50);

            // Add the ad view to your activity layout
            nativeAdLayout.addView(adView);

            // Request an ad
            adView.loadAd();
        } catch (Exception e){
        }

    }

    /**
     * Posts this app's package name and fills the static remoteApps list with the returned apps.
     */
    public void fetchTrendingApps() {

        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());
        String url = "http://promo-service.example/trending_data/service/trending_app.php";

        trendingClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                JSONObject serverResp = null;
                try {
                    serverResp = new JSONObject(String.valueOf(response));
                    // A missing "success" key or a non-numeric value throws JSONException. The
                    // catch below handles it, and remoteApps keeps its earlier contents.
                    serverStatus = serverResp.getInt("success");

                    if (serverStatus == 1) {
                        // The list is cleared only after a success value of 1, so other replies
                        // keep the old entries. A JSONException partway through the loop leaves
                        // the list holding just the items parsed before it.
                        remoteApps.clear();
                        JSONArray array = serverResp.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject data = array.getJSONObject(i);
                            String app_name = data.getString("app_name");
                            String package_name = data.getString("package_name");
                            // The server's "app_icon" field is stored as the item's icon URL.
                            String icon_url = data.getString("app_icon");

                            AppItem item = new AppItem();
                            item.setName(app_name);
                            item.setPackageName(package_name);
                            item.setIconUrl(icon_url);

                            remoteApps.add(item);

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                Log.e("Response : ", res);
            }

        });
    }

    /**
     * Posts this app's package name to the counter service and shows the returned success value as
     * a Toast. It overwrites the shared serverStatus, just as fetchTrendingApps does. A failed
     * request is ignored without a message.
     */
    public void updateDownloadCount() {

        RequestParams params = new RequestParams();
        params.put("packagename", context.getPackageName());
        String url = "http://counter-service.example/prank_adservice/updatedownloadcount.php";
        downloadCountClient.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("Response : ", response.toString());
                JSONObject serverResp = null;
                try {
                    serverResp = new JSONObject(String.valueOf(response));
                    serverStatus = serverResp.getInt("success");
                    Toast.makeText(getApplicationContext(), "updatecounter = " + serverStatus, Toast.LENGTH_LONG).show();


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
            }

        });
    }


    /**
     * super.onBackPressed is not called, so Back never finishes this screen itself. It opens
     * AdViewExitActivity, and CLEAR_TOP clears any activities above an existing instance of it.
     */
    @Override
    public void onBackPressed() {
        Intent in = new Intent(this.context, AdViewExitActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.taptostart);

        // The helpers and listeners below read context and activity, so both must be set before
        // any of them run.
        this.context = this;
        this.activity = this;

        privacyButton = (LinearLayout) findViewById(R.id.Btn_Privacy);
        moreButton = (ImageView) findViewById(R.id.more_btn);

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Intent.ACTION_VIEW);
                // Uses the privacy URL from ads entry 11. Until twelve entries have loaded, it opens
                // the app's own policy, as the consent dialog does when the list fails.
                in.setData(Uri.parse(ads.size() > 11 ? ads.get(11).getPrivacyPolicy() : AdIds.privacyPolicyUrl));
                startActivity(in);
            }
        });

        //load banner of the configured ad network
        if (AdIds.adsEnabled && !SplashScreen.adConfigs.isEmpty())
            if (SplashScreen.adConfigs.get(0).showBanner) {
                if (SplashScreen.adConfigs.get(0).adNetwork.equals("admob")) {
                    loadAdMobBanner();
                } else if (SplashScreen.adConfigs.get(0).adNetwork.equals("fb")) {
                    loadFacebookBanner();
                }
            }

        try {
            // Asks only above API level 21 (LOLLIPOP), and only when neither permission is
            // granted.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && !hasStoragePermissions()) {
                requestStoragePermissions();
            }
        } catch (Exception e) {
        }

        try {
            // This receiver is unregistered in onDestroy. Registering it here keeps the two calls
            // paired across the activity's life.
            IntentFilter filter = new IntentFilter("ACTION_CLOSE");
            this.closeReceiver = new CloseReceiver();
            registerReceiver(this.closeReceiver, filter);
            ((MyApplication) getApplication()).loadApps(new MyApplication.LoadListener() {

                @Override
                public void onFailure2() {

                    // Falls back to the app's own policy URL, because the loaded list is
                    // unavailable.
                    showPolicyDialog();
                }

                @Override
                public void onSuccess2() {
                    // Assigns MyApplication.appList itself, so ads and appList are the same list
                    // object from here on. This must come before the two calls below, because both
                    // read ads.
                    TapToStartActivity.ads = MyApplication.appList;
                    showPolicyDialogFromAd();
                    setupAdList();

                    fetchTrendingApps();
                }
            });
            // The download count is sent only on the first launch. The flag is written right after
            // the request is sent, not when it succeeds, so a failed request is not retried on a
            // later launch.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            if (!preferences.getBoolean("install_pref_vd", false)) {
                updateDownloadCount();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("install_pref_vd", true);
                editor.apply();
            }
        } catch (Exception e) {
        }

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent in = new Intent(Intent.ACTION_VIEW);
                    // With fewer than twelve entries, get(11) throws and the catch shows the
                    // connection Toast instead.
                    in.setData(Uri.parse(ads.get(11).getMoreApps()));
                    startActivity(in);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        shareButton = (LinearLayout) findViewById(R.id.btn_shareapp);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // labelRes is the resource id of the app label declared in the manifest, and it
                // becomes the share subject.
                int stringTitle = TapToStartActivity.this.getApplicationInfo().labelRes;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, TapToStartActivity.this.activity.getString(stringTitle));
                share.putExtra(Intent.EXTRA_TEXT, "Install this cool application: " + " " + "https://play.google.com/store/apps/details?id=com.obvirio.numbersave.whatsappdirectmessage");
                TapToStartActivity.this.startActivity(Intent.createChooser(share, "Share link:"));
            }
        });

        tapToStartButton = (LinearLayout) findViewById(R.id.btn_taptostart);
        tapToStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(TapToStartActivity.this, MainActivity.class);
                // CLEAR_TOP closes any activities above an existing MainActivity in this task.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in);
            }
        });
        rateButton = (LinearLayout) findViewById(R.id.Btn_Rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=com.obvirio.numbersave.whatsappdirectmessage");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the history once the user leaves it.
                // MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    TapToStartActivity.this.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    TapToStartActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.obvirio.numbersave.whatsappdirectmessage")));
                }
            }
        });

        try {
            this.appListLoader = new AppListLoader(this.getApplicationContext());
            this.appListLoader.setListener(new AppListLoader.InterAdListener() {

                @Override
                public void onAdsLoaded(ArrayList<InterAd> apps) {
                    if (!apps.isEmpty()) {
                        hasApps = true;
                    }
                }

                @Override
                public void onLoading(String message) {
                }

                @Override
                public void onError(String message) {
                    // The onError callback shows its message to the user as a Toast.
                    Toast.makeText(TapToStartActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
            // The loader is started with this app's own package name. Its callbacks only set
            // hasApps or show an error Toast.
            this.appListLoader.start(this, "com.obvirio.numbersave.whatsappdirectmessage");

        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.closeReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults follows the order of the array in requestStoragePermissions: index 0 is
        // WRITE_EXTERNAL_STORAGE and index 1 is CAMERA.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            int cameraResult = grantResults[1];
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Holds the name, package name and icon URL of one trending app parsed in fetchTrendingApps.
     */
    public static class AppItem {
        public String name = "";
        String packageName = "";
        String iconUrl = "";

        /**
         * Set name
         *
         * @param name : Name of application
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * Set package name
         *
         * @param packageName : Name of application's package
         */
        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Set icon url
         *
         * @param iconUrl : Url string of App icon
         */
        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }

    /**
     * Registered in onCreate with an ACTION_CLOSE filter. Any component that sends that broadcast
     * can close this screen.
     */
    class CloseReceiver extends BroadcastReceiver {
        CloseReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            // The filter already limits delivery to ACTION_CLOSE. This check matters only if the
            // receiver is registered with a wider filter.
            if (intent.getAction().equals("ACTION_CLOSE")) {
                TapToStartActivity.this.finish();
            }
        }
    }

    /**
     * Binds the promoted-app rows straight from the static ads list. The item count and the row
     * contents follow whatever ads holds at the moment RecyclerView asks.
     */
    public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {
        Context context;

        public AppAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public int getItemCount() {
            return TapToStartActivity.ads.size();
        }

        public AppViewHolder createItemView(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself. Passing parent
            // still gives the row the right layout params.
            return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem, parent, false));
        }

        public void bindItem(AppViewHolder appViewHolder, int position) {
            try {
                // Picasso ties the load to the ImageView, so rebinding a recycled row replaces its
                // earlier icon request. Any failure in binding leaves that row's old content and
                // is dropped by the catch.
                Picasso.with(TapToStartActivity.this).load(TapToStartActivity.ads.get(position).getAppIcon()).into(appViewHolder.icon);
                appViewHolder.name.setText(TapToStartActivity.ads.get(position).getAppName());
                appViewHolder.name.setTextSize(11.0f);
                // Selecting the TextView lets a marquee ellipsize, if the row layout sets one,
                // scroll a long app name.
                appViewHolder.name.setSelected(true);
            } catch (Exception e) {
            }
        }
    }

}
