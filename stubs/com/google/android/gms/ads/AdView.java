/*
 * Stand-in for the ad service's banner (no ad service is rebuilt here, nothing goes to the
 * network): a plain view that shows a grey "Ad" bar once loaded and logs under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Shows at once, with no network or listener; the real banner loads asynchronously and reports
     * to its AdListener.
     */
    public void loadAd(AdRequest adRequest) {
        setText("Ad");
        Log.i("Ads", "banner loaded: " + adUnitId + ", test devices " + adRequest.testDevices);
    }

    public void pause() {
        Log.i("Ads", "banner paused: " + adUnitId);
    }

    public void destroy() {
        setText("");
        Log.i("Ads", "banner destroyed: " + adUnitId);
    }
}
