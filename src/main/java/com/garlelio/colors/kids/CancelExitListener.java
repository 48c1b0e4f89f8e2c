/*
 * Negative-button handler for the exit dialog. It does nothing, so the app stays open while the
 * dialog closes itself.
 */
package com.garlelio.colors.kids;

import android.content.DialogInterface;

class CancelExitListener  implements DialogInterface.OnClickListener{
	final MenuActivity activity;
	CancelExitListener(MenuActivity ac){
		activity=ac;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	
	}
}
