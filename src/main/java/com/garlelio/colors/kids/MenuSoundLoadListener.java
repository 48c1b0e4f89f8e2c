/*
 * Marks MenuActivity's sound pool as ready on any load completion, whatever the sample or status;
 * playSound waits on this flag.
 */
package com.garlelio.colors.kids;

import android.media.SoundPool;

class MenuSoundLoadListener  implements SoundPool.OnLoadCompleteListener{
	
	final MenuActivity activity;
	MenuSoundLoadListener(MenuActivity ac){
		activity=ac;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		activity.soundPoolReady=true;
	}

}
