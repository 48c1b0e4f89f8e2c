/*
 * Passes every touch event on a view to MainActivity's gesture detector.
 */
package com.garlelio.colors.kids;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener{
	final MainActivity activity;
	GestureTouchListener(MainActivity ac){
		activity=ac;
	}
	
  @Override
  public boolean onTouch(View v,MotionEvent event){
	  
	  activity.gestureDetector.onTouchEvent(event);
	  // Returning true claims the whole gesture, so the later move and up events also arrive; a
	  // fling cannot be detected from the down event alone.
	  return true;
  }
}
