/*
 * Click handler that turns the activity's animation setting from "On" to "Off" and updates the
 * arrow buttons, the status label and the stored preference in one step; clicks while the setting
 * is anything else do nothing.
 */
package com.garlelio.colors.kids;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

class AnimationToggleListener implements View.OnClickListener{
	private final ImageButton leftButton;
	private final ImageButton rightButton;
	private final TextView statusText;
	final MenuActivity activity;
	
	AnimationToggleListener(final MenuActivity activity, final ImageButton leftButton, final ImageButton rightButton, final TextView statusText){
		this.activity = activity;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.statusText = statusText;
	}

	@Override
	public void onClick(View v) {
		// The activity's animation field must not be null here, or this call throws.
		if(activity.animation.equals("On")){
			activity.animation = "Off";
			leftButton.setImageResource(R.drawable.black_left);
			// Only the left arrow stays clickable afterwards, so this handler cannot fire again
			// until something else re-enables the right arrow.
			leftButton.setClickable(true);
			rightButton.setClickable(false);
			rightButton.setImageResource(R.drawable.grey_right);
			statusText.setText(activity.animation);
			activity.editor.putString("Animation", activity.animation);
			activity.editor.commit();
		}	
	}

}
