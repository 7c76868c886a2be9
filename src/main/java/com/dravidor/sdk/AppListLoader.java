package com.dravidor.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one interstitial ad into the shared static list ads. It counts how often each ad was shown
 * in the "heli_inter_prefs" preferences, under the key "heli_key_" + package name. Once that count
 * reaches refreshRate, a random ad replaces the stored one.
 */
public class AppListLoader {

    String adUrl = "http://adserver.example/inter_adservice/interad.php";
    String randomAdUrl = "http://adserver.example/inter_adservice/interad_random.php";
    String nativeClickUrl = "http://adserver.example/inter_adservice/updateclickcount_native.php";

    private InterAdListener listener = null;
    Context context;
    String packageName;
    String appName;
    String appDesc;
    String imageUrl;
    String nativeImageUrl;
    /**
     * This list is static and shared with InterAdDialog, which always reads ads.get(0). It must
     * hold an element before a dialog is shown.
     */
    public static ArrayList<InterAd> ads = new ArrayList<>();

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor ;
    private int impressionCount ;

    /**
     * Overwritten by the server's refresh_rate on each fresh fetch, and 5 until then. With 5, the
     * stored ad is shown at counts 0 through 4, five times in all, and the sixth call fetches a
     * random ad.
     */
    public static int refreshRate = 5;

    public AppListLoader(Context context) {
        this.context = context;
    }

    /*private method to track the clicks*/
    private void reportNativeClick(String packageName){
        // The click report's result is ignored: the success and failure handlers are empty.
        RequestParams params = new RequestParams();

        // Put Http parameter packagename with value passed in
        params.put("packagename", packageName);

        //create AsyncHttpClient
        AsyncHttpClient client = new AsyncHttpClient();

        client.post(nativeClickUrl, params, new JsonHttpResponseHandler() {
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

    /**
     * Resets only the in-memory count before fetching. The stored count in prefs is left as it is.
     */
    public void start(Context context, String packageName){
        impressionCount = 0;
        this.context = context;
        fetchAd(packageName);
    }

    /*Interface to report loading, loaded ads and errors*/
    public interface InterAdListener{
        void onLoading(String message);
        void onAdsLoaded(ArrayList<InterAd> ads);
        void onError(String message);
    }

    public void setListener(InterAdListener listener) {
        this.listener = listener;
    }

    /**
     * When ads is empty, this asks adUrl for an ad; otherwise it reuses ads.get(0). Listener
     * callbacks arrive from the HTTP response handler, not from this call.
     */
    public void fetchAd(String appPackage){

        // Prefs are reopened on every call because start may have replaced the context.
        prefs = context.getSharedPreferences("heli_inter_prefs", Context.MODE_PRIVATE);
        prefsEditor  = prefs.edit();

        if(ads.isEmpty()){
            RequestParams params = new RequestParams();

            // Put Http parameter packagename with value passed in
            params.put("packagename", appPackage);

            //create AsyncHttpClient
            AsyncHttpClient client = new AsyncHttpClient();

            client.post(adUrl, params, new JsonHttpResponseHandler() {
                // When the response returned by REST has http status code '200'
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    try {
                        int status = response.getInt("status");
                        if (status == 1) {

                            JSONArray data = response.getJSONArray("interads");
                            // Only the first entry of "interads" is used. An empty array throws
                            // JSONException, which is reported through onError.
                            JSONObject res = data.getJSONObject(0);
                            packageName = res.getString("app_package");
                            appName = res.getString("app_name");
                            appDesc = res.getString("app_desc");
                            imageUrl = res.getString("app_img");
                            nativeImageUrl = res.getString("app_img_native");
                            // The static refreshRate is shared, so this server value applies to
                            // every instance.
                            refreshRate = res.getInt("refresh_rate");

                            InterAd ad = new InterAd();

                            //check the prefs to see if key exists
                            //if key exists, get impression count of ad for this app
                            if(prefs.contains("heli_key_" + packageName)){
                                impressionCount = prefs.getInt("heli_key_" + packageName, 0);
                                prefsEditor.putInt("heli_key_" + packageName, impressionCount);
                            }else{
                                //else save the impression count in prefs
                                //with intial impresssion count as 0
                                prefsEditor.putInt("heli_key_" + packageName, 0);
                            }
                            prefsEditor.commit();

                            //if the impressionCount for this
                            //particular app equals or exceeds the refreshrate
                            //fetch a random ad else display current ad
                            if (impressionCount >= refreshRate){
                                fetchRandomAd(packageName);
                            }else{
                                ad.setPackageName(packageName);
                                ad.setImageUrl(imageUrl);
                                ad.setNativeImageUrl(nativeImageUrl);
                                ads.add(ad);

                                //if listener is not null
                                if(listener != null){
                                    listener.onAdsLoaded(ads);

                                    //check the prefs to see if key exists
                                    //if key exists, get impression count of ad for this app
                                    //and increment by 1
                                    if(prefs.contains("heli_key_" + ads.get(0).getPackageName())){
                                        impressionCount = prefs.getInt("heli_key_" + ads.get(0).getPackageName(), 0);
                                        impressionCount++;
                                        prefsEditor.putInt("heli_key_" + ads.get(0).getPackageName(), impressionCount);
                                    }else{
                                        //else save the current impression count in prefs
                                        prefsEditor.putInt("heli_key_" + ads.get(0).getPackageName(), impressionCount);
                                    }
                                    prefsEditor.commit();

                                }
                            }

                        }else{
                            if(listener != null){
                                listener.onError(response.getString("message"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if(listener != null){
                            listener.onError(e.getMessage());
                        }
                    }
                }
                @Override
                public void onStart() {
                    if(listener != null){
                        listener.onLoading("loading..");
                    }
                    // called before request is started

                }

                // Called when request fails
                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                    if(listener != null){
                        listener.onError(t.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                    // A JSON error body is routed to the string variant, so both failure kinds
                    // reach onError with the throwable's message.
                    onFailure(statusCode, headers, (String) null, t);
                }

                @Override
                public void onFinish() {
                }
            });

        }else{
            //show the stored ad and increment its impressionCount by 1
            //until the impressionCount reaches the refreshrate, then fetch a random ad
            if (prefs.contains("heli_key_" + ads.get(0).getPackageName())){
                impressionCount = prefs.getInt("heli_key_" + ads.get(0).getPackageName(), 0);
            }

            if (impressionCount >= refreshRate){
                fetchRandomAd(ads.get(0).getPackageName());
            }else if(listener != null){
                listener.onAdsLoaded(ads);

                //check the prefs to see if key exists
                //if key exists, get impression count of ad for this app
                //and increment by 1
                if(prefs.contains("heli_key_" + ads.get(0).getPackageName())){
                    impressionCount = prefs.getInt("heli_key_" + ads.get(0).getPackageName(), 0);
                    impressionCount++;
                    prefsEditor.putInt("heli_key_" + ads.get(0).getPackageName(), impressionCount);
                }else{
                    //else save the impression count in prefs
                    //with intial impresssion count as 0
                    prefsEditor.putInt("heli_key_" + ads.get(0).getPackageName(), 0);
                }
                prefsEditor.commit();
            }
        }
    }

    /**
     * Requests a replacement ad. On success, ads holds only the new ad and that ad's stored count
     * is reset to 0.
     */
    public void fetchRandomAd(String appPackage) {
        //initialise the prefs
        prefs = context.getSharedPreferences("heli_inter_prefs", Context.MODE_PRIVATE);
        prefsEditor  = prefs.edit();

        RequestParams params = new RequestParams();
        // Put Http parameter packagename with value passed in
        params.put("packagename", appPackage);

        //create AsyncHttpClient
        AsyncHttpClient client = new AsyncHttpClient();

        client.post(randomAdUrl, params, new JsonHttpResponseHandler() {
            // When the response returned by REST has http status code '200'
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    int status = response.getInt("status");
                    if (status == 1) {

                        JSONArray data = response.getJSONArray("interads");
                        JSONObject res = data.getJSONObject(0);
                        packageName = res.getString("app_package");
                        appName = res.getString("app_name");
                        appDesc = res.getString("app_desc");
                        imageUrl = res.getString("app_img");
                        nativeImageUrl = res.getString("app_img_native");

                        InterAd ad = new InterAd();

                        //check to see if the new ad package is installed in the device
                        //if installed, fetch another ad, else go ahead.
                        if(isInstalled(packageName)){
                            fetchRandomAd(packageName);
                        }else{

                            ad.setPackageName(packageName);
                            ad.setImageUrl(imageUrl);
                            ad.setNativeImageUrl(nativeImageUrl);
                            ads.add(ad);

                            // The ad was just added, so this branch always runs. The list ends up
                            // holding only the new ad, in a fresh list object, so a list handed
                            // earlier to onAdsLoaded no longer tracks ads.
                            if(!ads.isEmpty()){
                                //remove existing element
                                ads.remove(0);
                                ads = new ArrayList<>();
                            }

                            ads.add(ad);

                            //if listener is not null
                            if(listener != null){
                                listener.onAdsLoaded(ads);

                                // The zero is committed before it is read back, so impressionCount
                                // becomes 0 for the new ad.
                                prefsEditor.putInt("heli_key_" + ads.get(0).getPackageName(), 0);
                                prefsEditor.commit();

                                //once ad is loaded, fetch the impressionCount
                                impressionCount = prefs.getInt("heli_key_" + ads.get(0).getPackageName(), 0);
                            }
                        }

                    }else{
                        if(listener != null){
                            listener.onError(response.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(listener != null){
                        listener.onError(e.getMessage());
                    }
                }
            }
            @Override
            public void onStart() {
                if(listener != null){
                    listener.onLoading("loading in random..");
                }
                // called before request is started
            }

            // Called when request fails
            @Override
            public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                if(listener != null){
                    listener.onError(t.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, t);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package cannot be found, which is
     * reported as not installed.
     */
    boolean isInstalled(String packageName){
        PackageManager pm = context.getPackageManager();
        try{
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        }catch (PackageManager.NameNotFoundException e){
            return false;
        }
    }

    /*Opens Playstore to download the app or ad*/
    public void openAppStore(String packageName){
        // The click is reported before the store is opened, whether or not an activity can be
        // started.
        reportNativeClick(packageName);

        try {
            // The market: URI needs a store app. Without one, ActivityNotFoundException falls back
            // to the web URL.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

}
