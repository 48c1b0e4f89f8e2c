/*
 * Handles a click on the +1 button. It starts the intent the button supplies only when a network
 * connection is reported; otherwise the click is ignored.
 */
package com.garlelio.colors.kids;

import android.content.Intent;

import com.google.android.gms.plus.PlusOneButton;

class PlusShareListener  implements PlusOneButton.OnPlusOneClickListener{
	
	final MenuActivity activity;
	
	PlusShareListener(MenuActivity ac){
		activity=ac;
	}


	
	  @Override
   	public void onPlusOneClick(Intent intent) {
   		
   		NetworkChecker checkNetwork= new NetworkChecker(activity.getApplicationContext());
		boolean isConnected =checkNetwork.isConnected();
		  	if(isConnected)
		  	{
		    activity.startActivityForResult(intent, 0);
		  
		  	}


	  }
}
