/*
 * Handles the exit dialog's Yes button by finishing MenuActivity, which ends the menu screen.
 */
package com.garlelio.colors.kids;

import android.content.DialogInterface;

class ExitConfirmListener  implements DialogInterface.OnClickListener{
	
	
	final MenuActivity activity;
	ExitConfirmListener(MenuActivity ac){
		activity=ac;
		
	}
	  
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 activity.finish();
		
	}

}
