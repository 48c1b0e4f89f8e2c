/*
 * Listens to MenuActivity's banner ad. When an ad loads, the menu's root layout is re-laid out to
 * fill the height above the ad view; on failure nothing changes.
 */
package com.garlelio.colors.kids;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class MenuAdListener  extends AdListener{
	
	final MenuActivity activity;
	MenuAdListener(MenuActivity ac){
		activity=ac;
	}
	
@Override
public void onAdFailedToLoad(int errorCode){}



@Override
public void onAdLoaded(){
	RelativeLayout layout=activity.findViewById(R.id.layout);
	// Full height here is cut down by the ABOVE rule below, so the menu never covers the ad.
	RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);

	params.addRule(RelativeLayout.ABOVE,R.id.ad);
	layout.setLayoutParams(params);
}

}
