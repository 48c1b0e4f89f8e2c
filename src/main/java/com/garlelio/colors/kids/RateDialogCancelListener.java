/*
 * When the rating dialog is cancelled, rebuilds MenuActivity's rating dialog builder so the next
 * back press shows a fresh one.
 */
package com.garlelio.colors.kids;

import android.content.DialogInterface;

class RateDialogCancelListener implements DialogInterface.OnCancelListener{
	final MenuActivity activity;
	RateDialogCancelListener(MenuActivity ac){
		activity=ac;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.buildRateDialog();
		
	}
}
