/*
 * Handles the settings button that turns animation on. It sets MenuActivity's animation field,
 * swaps both buttons' images and clickability, shows the new state and saves it to preferences.
 */
package com.garlelio.colors.kids;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class AnimationOnClickListener implements View.OnClickListener{
	private final ImageButton leftButton;

	private final ImageButton rightButton;

	private final TextView status;
	final MenuActivity activity;
	AnimationOnClickListener(MenuActivity ac, ImageButton left, ImageButton right,TextView status_){
		activity=ac;
		leftButton=left;
		rightButton=right;
	
		status=status_;
	}
	@Override
	 public void onClick(View v){
		  
		  // Nothing happens when animation is already On, so repeated taps do not rewrite the
		  // preference.
		  if(activity.animation.equals("Off")){
			  activity.animation="On";
		 		  
				  leftButton.setImageResource(R.drawable.grey_left);
				  leftButton.setClickable(false);
				  rightButton.setClickable(true);
				  rightButton.setImageResource(R.drawable.black_right);
				  status.setText(activity.animation);
				  activity.editor.putString("Animation", activity.animation);
			  // The change is committed at once, so it stays even if the dialog is cancelled
			  // afterwards.
			  activity.editor.commit();
		  }
		  
	  }
}
