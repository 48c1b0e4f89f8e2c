/*
 * Handles the right arrow in the settings dialog. When sound is On it sets it Off, greys and
 * disables the right button, enables the left one, shows "Off" and commits the setting. Music
 * keeps playing until the dialog is closed.
 */
package com.garlelio.colors.kids;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class SoundOffClickListener implements View.OnClickListener{
	private final ImageButton leftButton;

	private final ImageButton rightButton;

	private final TextView status;
	final MenuActivity activity;
	SoundOffClickListener(MenuActivity ac,  ImageButton left, ImageButton right,TextView status_){
		activity=ac;
		leftButton=left;
		rightButton=right;
	
		status=status_;
	}
	
	@Override
	public void onClick(View v){
		  
		  // When sound is already Off there is nothing to change, so repeated taps leave the
		  // preference alone.
		  if(activity.sound.equals("On")){
			  
				  activity.sound="Off";
				  leftButton.setImageResource(R.drawable.black_left);
				  leftButton.setClickable(true);
				  rightButton.setImageResource(R.drawable.grey_right);
				  rightButton.setClickable(false);
				  status.setText(activity.sound);
				  activity.editor.putString("Sound", activity.sound);
				  activity.editor.commit();
				  
	}
		  
}
}
