package com.dornevia.idealmother;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobAd {

    /**
     * Shared by all callers; showInterstitialApp must assign it before showInterstitial or
     * loadInterstitial runs.
     */
    private static InterstitialAd interstitial; //Interstetial advertising frame

    /**
     * Display AdmobAd banner in whichever holder is not null, and return it for onPauseAd and
     * onDestroyAd
     */
    public static AdView showBannerAd(Context con, LinearLayout adViewHolder, RelativeLayout adViewHolder1, String BANNER_ADD_UNIT) {
        AdView adView = new AdView(con);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(BANNER_ADD_UNIT);
        // Only one holder receives the banner; the LinearLayout wins when both are given, so at
        // least one must be non-null.
        if (adViewHolder != null)
            adViewHolder.addView(adView);
        else
            adViewHolder1.addView(adView);

        // These test devices are listed in every request, so they receive test ads instead of live
        // ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("24D95956BC2E6980A7AEC601EAA6C790")
                .addTestDevice("BC6BEEBD5035F51C395010B6ADA6D283")
                .addTestDevice("2CD672555E661E04510762F710E42C77")
                .build();

        adView.loadAd(adRequest);
        return adView;
    }

    /**
     * Pauses the given banner
     */
    public void onPauseAd(AdView adView) {
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Destroys the given banner
     */
    public void onDestroyAd(AdView adView) {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Display Interstitial advertising
     */
    public static void showInterstitialApp(Context con, String INTERSTITIAL_AD_UNIT) {
        // Each call builds a fresh interstitial and replaces the shared one.
        interstitial = new InterstitialAd(con);
        interstitial.setAdUnitId(INTERSTITIAL_AD_UNIT);
        loadInterstitial();
    }

    /**
     * Show Interstitial advertising
     */
    public static void showInterstitial() {
        // Normally reached from onAdLoaded, so isLoaded is true; a direct call before loading only
        // logs.
        if (interstitial.isLoaded()) {
            interstitial.show();
        } else {
            Log.d("adView", "Interstitial ad was not ready to be shown.");
        }
    }

    /**
     * Load Interstitial advertising and show it once loaded
     */
    public static void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("24D95956BC2E6980A7AEC601EAA6C790")
                .addTestDevice("BC6BEEBD5035F51C395010B6ADA6D283")
                .addTestDevice("2CD672555E661E04510762F710E42C77")
                .build();
        interstitial.loadAd(adRequest);  //It loads an interstitial ad.
        // Because the listener shows the ad on load, showInterstitialApp both loads and displays
        // it. A failed load shows nothing and is not retried.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {     //It will be called when ad has loaded.
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                //It will be called when ad is failed to load.
            }
        });
    }

}
