// Stand-in for Google Play services: AdListener under its other name, a() on load, a(int) on failure.
package com.google.android.gms.ads;

public abstract class a_2 extends AdListener {
    public abstract void a();

    public abstract void a(int errorCode);

    @Override
    public void onAdLoaded() {
        a();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        a(errorCode);
    }
}
