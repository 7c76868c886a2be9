/*
 * Fetches, for the running package, a list of app entries from a remote JSON endpoint and keeps
 * them in the static appList for the rest of the process. loadApps posts the package name. The
 * response handler turns the data array into AppInfo objects and copies the first entry's ad
 * identifiers into AdIds, then reports through the stored LoadListener. loadApps(LoadListener)
 * stores the listener before the request starts, and the plain loadApps() reuses whichever
 * listener was stored last.
 */
package com.obvirio.numbersave.whatsappdirectmessage;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {


    /**
     * Static and shared across the process. Each successful load replaces its entries.
     */
    public static ArrayList<AppInfo> appList = new ArrayList<>();
    /**
     * onSuccess2 fires after appList is refilled. onFailure2 fires on an HTTP failure, on a
     * success value other than 1, or on a JSON parse error.
     */
    public interface LoadListener {
        public void onSuccess2();

        public void onFailure2();
    }

    /**
     * Only one listener is held, and each loadApps(LoadListener) call replaces it. When it is
     * null, a reply still updates appList and AdIds, but no callback runs.
     */
    private LoadListener listener;
    private int successCode;
    AsyncHttpClient client = new AsyncHttpClient();





    /*********************************************** Load More Apps  ********************************************************/

    public void loadApps() {

        // The package name goes in the packagename form field. The post is asynchronous, so
        // loadApps returns before any callback runs.
        RequestParams requestParams = new RequestParams();
        requestParams.put("packagename", getApplicationContext().getPackageName());
        client.post("https://apps-api.example/prank_adservice/getalladsnew.php", requestParams, new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, String res1, Throwable throwable) {
                Log.e("Response : ", res1);
                if (listener != null) {
                    listener.onFailure2();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (listener != null) {
                    listener.onFailure2();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
                Log.e("Response : ", responseBody.toString());
                try {
                    // The reply is rebuilt from its string form before it is read. getInt throws
                    // JSONException when success is missing or not numeric, and the catch below
                    // handles it.
                    JSONObject jObject = new JSONObject(String.valueOf(responseBody));
                    successCode = jObject.getInt("success");
                    // Any value other than 1 is reported as a failure.
                    if (successCode == 1) {
                        // The list is cleared before the loop, so a getString that throws partway
                        // leaves the entries parsed so far while the listener gets onFailure2. For
                        // example, three entries where the second lacks app_icon leave one entry
                        // in appList.
                        appList.clear();
                        JSONArray jArray = jObject.getJSONArray("data");
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json = jArray.getJSONObject(i);
                            String appName = json.getString("app_name");
                            String packageName = json.getString("package_name");
                            String appIcon = json.getString("app_icon");
                            String privacyPolicy = json.getString("privacypolicy");
                            String moreApps = json.getString("moreapps");
                            String interstitialId = json.getString("admob_inter");
                            String bannerId = json.getString("admob_banner");
                            String nativeId = json.getString("admob_native");
                            String appId = json.getString("admob_appid");
                            MyApplication.AppInfo data = new MyApplication.AppInfo();
                            data.setAppName(appName);
                            data.setPackageName(packageName);
                            data.setAppIcon(appIcon);
                            data.setPrivacyPolicy(privacyPolicy);
                            data.setMoreApps(moreApps);
                            // Only element 0 supplies the ad ids. Later elements' admob fields are
                            // read, so a missing one still throws, but their values are dropped.
                            // An empty data array leaves AdIds untouched and still reports
                            // success.
                            if (i == 0) {
                                AdIds.interstitialId = interstitialId;
                                AdIds.bannerAdUnitId = bannerId;
                                AdIds.nativeId = nativeId;
                                AdIds.appId = appId;
                                AdIds.adsEnabled = true;
                            }
                            appList.add(data);
                        }

                        if (listener != null) {
                            listener.onSuccess2();
                        }
                    } else if (listener != null) {
                        listener.onFailure2();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailure2();
                    }
                }
            }
        });
    }
    public void loadApps(LoadListener listener) {
        this.listener = listener;
        loadApps();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files during attachBaseContext, before onCreate, so classes
        // stored in them can load on platforms without built-in multidex.
        MultiDex.install(this);
    }

    /**
     * appName, packageName and appIcon start as empty strings, but privacyPolicy and moreApps
     * start as null until their setters run.
     */
    public static class AppInfo {
        String appName = "";
        String packageName = "";
        String appIcon = "";
        String privacyPolicy;
        String moreApps;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public void setPrivacyPolicy(String privacyPolicy) {
            this.privacyPolicy = privacyPolicy;
        }

        public String getMoreApps() {
            return moreApps;
        }

        public void setMoreApps(String moreApps) {
            this.moreApps = moreApps;
        }
    }
}
