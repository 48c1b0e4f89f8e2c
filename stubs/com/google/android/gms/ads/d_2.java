// Stand-in for Google Play services: the AdRequest builder under its other name, a() builds.
package com.google.android.gms.ads;

public class d_2 extends AdRequest.Builder {
    public AdRequest a() {
        return build();
    }
}
