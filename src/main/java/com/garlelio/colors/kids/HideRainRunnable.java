/*
 * Ends a rain effect by hiding the RainView and setting the cloud image back to the plain cloud
 * drawable.
 */
package com.garlelio.colors.kids;

import android.view.View;
import android.widget.ImageView;

class HideRainRunnable implements Runnable{

	private final RainView view;
	private final ImageView img;
	final MainActivity activity;
	HideRainRunnable(MainActivity ac, RainView rains, ImageView cloud){
		activity=ac;
		view=rains;
		img=cloud;
	}
	@Override
	public void run(){
		
		// INVISIBLE hides the view but keeps it in the layout.
		view.setVisibility(View.INVISIBLE	);
		img.setImageResource(R.drawable.cloud);
	}
	
}
