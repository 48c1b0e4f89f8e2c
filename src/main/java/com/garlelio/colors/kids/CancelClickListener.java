/*
 * Closes the settings dialog and pauses background music if sound is now Off. The toggles have
 * already committed their changes, so cancelling keeps them.
 */
package com.garlelio.colors.kids;

import android.app.Dialog;
import android.view.View;

class CancelClickListener  implements View.OnClickListener{
	private final Dialog dialog;
	final MenuActivity activity;
	CancelClickListener(MenuActivity ac, Dialog dialog_){
		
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
