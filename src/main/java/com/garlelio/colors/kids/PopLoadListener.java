package com.garlelio.colors.kids;

import android.media.SoundPool;

/**
 * Sets soundPoolReady after any sample loads, whatever the load status.
 */
class PopLoadListener  implements SoundPool.OnLoadCompleteListener{
	final MainActivity activity;
	
	PopLoadListener(MainActivity ac){
		activity=ac;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		activity.soundPoolReady=true;
		
	}
}
