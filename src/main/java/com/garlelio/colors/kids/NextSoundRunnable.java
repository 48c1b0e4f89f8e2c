/*
 * Moves MainActivity to the color after a given index, wrapping past the end, and shows it.
 */
package com.garlelio.colors.kids;

class NextSoundRunnable implements Runnable{
	private final int index;

	final MainActivity activity;
	NextSoundRunnable(MainActivity ac, int index_){
		activity=ac;
		index=index_;
	}
	@Override
	public void run(){
		activity.currentIndex = index + 1;
        // Wraps to 0: with 10 color names, index 9 gives 10, which becomes 0.
        if (activity.currentIndex == activity.colorNames.length) {
            activity.currentIndex = 0;
        }

        activity.showColorAt(activity.currentIndex);
	}
}
