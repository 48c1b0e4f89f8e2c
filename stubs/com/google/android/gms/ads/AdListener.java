// Stand-in for Google Play services' AdListener: the callbacks AdView reports to.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The real class also has onAdOpened and onAdClosed.
     */
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}
}
