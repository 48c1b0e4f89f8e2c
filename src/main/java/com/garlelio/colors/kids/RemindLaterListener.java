/*
 * Handles Remind Later by finishing MenuActivity without storing "Rated", so the back press asks
 * again on the next launch.
 */
package com.garlelio.colors.kids;

import android.content.DialogInterface;

class RemindLaterListener implements DialogInterface.OnClickListener{
	final MenuActivity activity;
	RemindLaterListener(MenuActivity ac){
		activity=ac;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		
	}

}
