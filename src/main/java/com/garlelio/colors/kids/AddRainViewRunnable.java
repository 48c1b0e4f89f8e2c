/*
 * Adds a RainView to a layout, plays the raindrop sound if it has loaded and sound is enabled, and
 * then raises the given image above the rain. It reads the sound state from MainActivity each time
 * it runs.
 */
package com.garlelio.colors.kids;

import android.widget.ImageView;
import android.widget.RelativeLayout;

class AddRainViewRunnable implements Runnable{
	private final float volume;

	private final RelativeLayout.LayoutParams params;
	private final RainView rainView;
	private final ImageView imageView;
	final MainActivity activity;

	AddRainViewRunnable(MainActivity ac, RelativeLayout layout_,RainView rain, RelativeLayout.LayoutParams param, float vol, ImageView view_){
		activity=ac;
		layout=layout_;
		rainView=rain;
		
		params=param;
		volume=vol;
		imageView=view_;
	}
	private final RelativeLayout layout;

	
	
	@Override
	public void run(){
		layout.addView(rainView,params);
        if (activity.raindropReady && activity.soundEnabled) {
            activity.soundPool.play(activity.raindropSoundId, volume, volume, 1, 0, 1f);
        }
		// This runs after addView because the newly added rain view would otherwise be drawn over
		// the image.
		imageView.bringToFront();
	}
}
