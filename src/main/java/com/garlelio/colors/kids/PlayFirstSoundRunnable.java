/*
 * Sets MainActivity's current index to 1 and shows that color.
 */
package com.garlelio.colors.kids;

class PlayFirstSoundRunnable implements Runnable{
	final MainActivity activity;
	
	PlayFirstSoundRunnable(MainActivity ac){
		activity=ac;
	}
	@Override
	public void run(){
		activity.currentIndex=1;
		activity.showColorAt(activity.currentIndex);
		
	}
}
