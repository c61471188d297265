/*
 * Stand-in for the ad service's banner size (no ad service is rebuilt here): only what AdmobAd calls.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Fixed at 50 dp; the real smart banner's height depends on the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
