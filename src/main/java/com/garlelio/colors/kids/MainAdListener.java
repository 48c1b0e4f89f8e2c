/*
 * Listens to MainActivity's banner ad. Once an ad loads, it re-lays out the root layout so it sits
 * above the ad view; a failed load leaves the layout unchanged.
 */
package com.garlelio.colors.kids;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class MainAdListener  extends AdListener{
	
	final MainActivity activity;
	MainAdListener(MainActivity ac){
		activity=ac;
	}
	
@Override
public void onAdFailedToLoad(int errorCode){}



@Override
public void onAdLoaded(){
	RelativeLayout layout=activity.findViewById(R.id.layout);
	// The layout gets full height, which the ABOVE rule then cuts down to the space over the ad.
	RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);

	params.addRule(RelativeLayout.ABOVE,R.id.ad);
	layout.setLayoutParams(params);
}

}
