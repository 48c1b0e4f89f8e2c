/*
 * Handles the left arrow in the settings dialog. When sound is Off it sets it On, greys and
 * disables the left button, enables the right one, shows "On" and commits the setting. Music
 * starts again in onResume, not here.
 */
package com.garlelio.colors.kids;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class SoundOnClickListener  implements View.OnClickListener{

	private final ImageButton leftButton;

	private final ImageButton rightButton;

	private final TextView status;
	final MenuActivity activity;
	SoundOnClickListener(MenuActivity ac, ImageButton left, ImageButton right,TextView status_){
		  activity=ac;
		leftButton=left;
		rightButton=right;
	
		status=status_;
	}
	@Override
	 public void onClick(View v){
		  
		  // Acting only from Off keeps repeated taps from rewriting the preference.
		  if(activity.sound.equals("Off")){
				  activity.sound="On";
				  
				  leftButton.setImageResource(R.drawable.grey_left);
				  leftButton.setClickable(false);
				  rightButton.setImageResource(R.drawable.black_right);
				  rightButton.setClickable(true);
				  status.setText(activity.sound);
				  activity.editor.putString("Sound", activity.sound);
			  activity.editor.commit();
				  
		  }
		 		  
	  }
}
