package com.garlelio.colors.kids;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the settings dialog; music is paused only here, on confirmation, not when the toggle is
 * pressed.
 */
class OkClickListener implements View.OnClickListener{
	private final Dialog dialog;

	final MenuActivity activity;
	OkClickListener(MenuActivity ac,Dialog dialog_){
		activity=ac;
		dialog=dialog_;
	}
	
  @Override
  public void onClick(View v){
	  
	  dialog.dismiss();
	  if(activity.sound.equals("Off") && activity.bgMusic.isPlaying())
		  activity.bgMusic.pause();
  }
}
