package com.garlelio.colors.kids;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.a_2;

/**
 * Same layout adjustment as MainAdListener, for the menu screen.
 */
class MenuAdListener  extends a_2{
	
	final MenuActivity activity;
	MenuAdListener(MenuActivity ac){
		activity=ac;
	}
	
@Override
public void a(int e){}



@Override
public void a(){
	RelativeLayout r=(RelativeLayout)activity.findViewById(R.id.layout);
	RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);

	params.addRule(RelativeLayout.ABOVE,R.id.ad);
	r.setLayoutParams(params);
}

}
