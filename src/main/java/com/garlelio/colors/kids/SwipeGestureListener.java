/*
 * Turns horizontal flings into color changes on MainActivity: a swipe to the right shows the
 * previous color and a swipe to the left shows the next.
 */
package com.garlelio.colors.kids;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener{
	
	final MainActivity activity;
	
	SwipeGestureListener(MainActivity ac){
		
		activity=ac;
		
		
	}
	@Override
	
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		boolean result = false;
		float diffX = e2.getX() - e1.getX();

		// A fling counts only with vertical drift under 100 px, horizontal speed of at least 100
		// px/s and travel of at least 150 px. For example, x moving from 400 to 200 gives -200, so
		// nextColor runs.
		if (Math.abs(e1.getY() - e2.getY()) < 100
				&& Math.abs(velocityX) >= 100 && Math.abs(diffX) >= 150) {
			if (diffX > 0)
				activity.previousColor();
			else
				
				activity.nextColor();

			result = true;
		}

		return result;
	}
}
