package com.garlelio.colors.kids;

import android.media.SoundPool;

/**
 * Sets raindropReady, which gates the raindrop sound in AddRainViewRunnable.
 */
class MagicLoadListener  implements SoundPool.OnLoadCompleteListener{
	
	final MainActivity activity;
	
	MagicLoadListener(MainActivity ac){
		activity=ac;
		
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		activity.raindropReady=true;
		
	}
}
