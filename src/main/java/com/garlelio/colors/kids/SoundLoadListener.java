/*
 * Marks MainActivity's sound pool as ready on any load completion, with no check of sample or
 * status; DelayedPlayRunnable waits on this flag.
 */
package com.garlelio.colors.kids;

import android.media.SoundPool;

class SoundLoadListener  implements SoundPool.OnLoadCompleteListener{
	final MainActivity activity;
	
	SoundLoadListener(MainActivity ac){
		activity=ac;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		activity.soundPoolReady=true;
		
	}
}
