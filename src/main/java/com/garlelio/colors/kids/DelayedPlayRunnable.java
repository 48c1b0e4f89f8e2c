/*
 * Plays one SoundPool sample at the given volume on both channels. It skips the sample unless
 * MainActivity reports the pool loaded and sound enabled.
 */
package com.garlelio.colors.kids;

class DelayedPlayRunnable implements Runnable{
	private final float volume;
	private final int soundId;

	final MainActivity activity;
	DelayedPlayRunnable(MainActivity ac, int soundId_,float volume_){
		activity=ac;
		soundId=soundId_;
		volume=volume_;
	}
	@Override
	public void run(){
		
		 if (activity.soundPoolReady && activity.soundEnabled) {
             // The sound plays at priority 1, with no loop (0) and at normal rate (1f).
             activity.soundPool.play(soundId, volume, volume, 1, 0, 1f);
         }
	}
	
}
