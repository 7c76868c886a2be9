/*
 * Shows an exit prompt wrapped in ads: a native image ad, a banner from the network named by the
 * first splash config, a grid of promoted apps from MyApplication.appList, and an interstitial
 * dialog. onCreate sets these up mostly inside try blocks that swallow errors. Yes clears
 * TapToStartActivity.remoteApps and broadcasts ACTION_CLOSE before finishing; no only finishes.
 * onCreate normally replaces adManager with a second loader, which onResume then restarts.
 */
package com.obvirio.numbersave.whatsappdirectmessage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravidor.sdk.AppListLoader;
import com.dravidor.sdk.InterAd;
import com.dravidor.sdk.InterAdDialog;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class AdViewExitActivity extends Activity implements View.OnClickListener {
    /**
     * Reassigned in onCreate; onResume and native ad clicks use whichever loader it holds at that
     * moment.
     */
    AppListLoader adManager;
    private Context context;

    private InterAdDialog interAdDialog;
    ImageView heliImage;
    RecyclerView recyclerView;
    /**
     * Set only when the first loader returns a non-empty list; until then native image clicks are
     * ignored.
     */
    private boolean nativeAdLoaded;
    ImageView yesButton;
    ImageView noButton;
    /**
     * Holds the first native ad's package name, which openAppStore receives when the image is
     * tapped.
     */
    String clickUrl;

    /**
     * Tries the market scheme first and, when no activity can handle it, opens the web store page
     * for the same package id. It reads context, which onCreate sets before the grid exists.
     */
    private void openPlayStore(String appName, String packageName) {
        try {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Builds a four-column vertical grid over MyApplication.appList; a tapped cell's position
     * picks the package to open.
     */
    private void setupRecyclerView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutFrozen(true);
        // Four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setAdapter(new ExitAdapter(this.context));
        ItemClickSupport.attach(this.recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            public void onItemClick(RecyclerView recyclerView, int i, View view) {
                // Position i indexes appList directly, so taps rely on the list matching what was
                // bound.
                AdViewExitActivity.this.openPlayStore(MyApplication.appList.get(i).getAppName(), MyApplication.appList.get(i).getPackageName());
            }
        });
    }

    /**
     * Item count and each bound cell read MyApplication.appList at call time, so the grid mirrors
     * the shared list.
     */
    public class ExitAdapter extends RecyclerView.Adapter {

        Context context;

        ExitAdapter(Context context) {
            this.context = context;
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createItem(viewGroup, i);
        }

        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindItem((AppViewHolder) viewHolder, i);
        }

        public void bindItem(AppViewHolder appViewHolder, int i) {
            try {
                // A failed icon load is swallowed so the name below is still set.
                Picasso.with(AdViewExitActivity.this).load(MyApplication.appList.get(i).getAppIcon()).into(appViewHolder.icon);
            } catch (Exception e) {
            }
            appViewHolder.name.setText(MyApplication.appList.get(i).getAppName());
            appViewHolder.name.setTextSize(11.0f);
            appViewHolder.name.setSelected(true);
        }

        public int getItemCount() {
            return MyApplication.appList.size();
        }

        public AppViewHolder createItem(ViewGroup viewGroup, int i) {
            // Inflated without attaching; RecyclerView adds the cell to the parent itself.
            return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adview_listitem_exit, viewGroup, false));
        }
    }

    /**
     * Creates a BANNER-size AdMob view for AdIds.bannerAdUnitId, starts the request, then adds it
     * to l_adview; nothing happens when ads are disabled, and any exception leaves the screen
     * without a banner.
     */
    public void loadAdMobBanner() {
        try {
            if (AdIds.adsEnabled) {
                AdView adView = new AdView(getApplicationContext());
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdUnitId(AdIds.bannerAdUnitId);
                adView.setAdSize(AdSize.BANNER);
                adView.loadAd(adRequest);
                ((LinearLayout) findViewById(R.id.l_adview)).addView(adView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds a 320x50 Facebook banner to adViewContainer and then starts loading it.
     */
    public void loadFacebookBanner() {
        try {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.adViewContainer);
            // The first ad config's fbBannerId is used as the placement id. An empty config list
            // fails inside the try, so no banner is shown.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(this, SplashScreen.adConfigs.get(0).fbBannerId, com.facebook.ads.AdSize.BANNER_320_50);
            relativeLayout.addView(adView);
            adView.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Empty body overrides the default, so the back key does not close this screen.
     */
    public void onBackPressed() {
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_no) {
        } else if (id == R.id.btn_yes) {
            TapToStartActivity.remoteApps.clear();
            sendBroadcast(new Intent("ACTION_CLOSE"));
        } else {
            // Clicks from any other view return here without finishing.
            return;
        }
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit_two);
        this.heliImage = findViewById(R.id.heli_native);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.nativad_hels);
        // The native ad block stays hidden until ads arrive.
        linearLayout.setVisibility(View.GONE);
        // Any exception while setting up the first loader is swallowed, leaving the native block
        // hidden.
        try {
            this.adManager = new AppListLoader(getApplicationContext());
            this.adManager.setListener(new AppListLoader.InterAdListener() {
                public void onLoading(String message) {
                }

                // Only the first ad's image and package are used; an empty list keeps the block
                // hidden.
                public void onAdsLoaded(ArrayList<InterAd> ads) {
                    if (!ads.isEmpty()) {
                        AdViewExitActivity.this.nativeAdLoaded = true;
                        linearLayout.setVisibility(View.VISIBLE);
                        Picasso.with(AdViewExitActivity.this).load(ads.get(0).getNativeImageUrl()).into(AdViewExitActivity.this.heliImage);
                        AdViewExitActivity.this.clickUrl = ads.get(0).getPackageName();
                    }
                }

                public void onError(String message) {
                    Toast.makeText(AdViewExitActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
            this.adManager.start(this, "com.obvirio.numbersave.whatsappdirectmessage");
            this.heliImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (AdViewExitActivity.this.nativeAdLoaded) {
                        // adManager is read at click time, so after onCreate this normally calls
                        // the second loader.
                        AdViewExitActivity.this.adManager.openAppStore(AdViewExitActivity.this.clickUrl);
                    }
                }
            });
        } catch (Exception e) {
        }
        // Must precede setupRecyclerView, which hands context to the adapter and openPlayStore.
        this.context = this;
        // Reads the first of adConfigs, which is empty when no splash ran in this process.
        if (AdIds.adsEnabled && !SplashScreen.adConfigs.isEmpty() && SplashScreen.adConfigs.get(0).showBanner) {
            // Only "admob" and "fb" produce a banner; any other network value shows none.
            if (SplashScreen.adConfigs.get(0).adNetwork.equals("admob")) {
                loadAdMobBanner();
            } else if (SplashScreen.adConfigs.get(0).adNetwork.equals("fb")) {
                loadFacebookBanner();
            }
        }

        try {
            // The grid is built only when appList exists and has entries.
            if (MyApplication.appList != null && MyApplication.appList.size() > 0) {
                setupRecyclerView();
            }
            // Replaces the first loader in adManager; from here onResume starts this one, which
            // shows the interstitial rather than the native ad.
            this.adManager = new AppListLoader(getApplicationContext());
            this.interAdDialog = new InterAdDialog(this);
            // With ads disabled neither the loader nor the dialog gets a listener here.
            if (AdIds.adsEnabled) {
                this.adManager.setListener(new AppListLoader.InterAdListener() {
                    public void onLoading(String message) {
                    }

                    public void onAdsLoaded(ArrayList<InterAd> ads) {
                        if (!ads.isEmpty()) {
                            // Any non-empty result opens the interstitial dialog; an empty one
                            // shows nothing.
                            AdViewExitActivity.this.interAdDialog.showDialog();
                        }
                    }

                    public void onError(String message) {
                    }

                });
                this.interAdDialog.setListener(new InterAdDialog.AdDismissListener() {
                    public void onDismissed(String message) {
                    }
                });
            }
            // The buttons are wired inside this try, so an earlier exception here leaves them
            // without click handlers.
            this.yesButton = (ImageView) findViewById(R.id.btn_yes);
            this.noButton = (ImageView) findViewById(R.id.btn_no);
            this.yesButton.setOnClickListener(this);
            this.noButton.setOnClickListener(this);
        } catch (Exception e) {
        }
    }

    /**
     * Restarts the loader on each resume, including right after onCreate, so with ads enabled the
     * interstitial may appear every time the screen returns.
     */
    protected void onResume() {
        super.onResume();
        this.adManager.start(getApplicationContext(), "com.obvirio.numbersave.whatsappdirectmessage");
    }
}
