package com.garlelio.colors.kids;

import android.content.Intent;

/**
 * Opens the +1 intent only when the network is reachable.
 */
class PlusShareListener  implements com.google.android.gms.plus.b{
	
	final MenuActivity activity;
	
	PlusShareListener(MenuActivity ac){
		activity=ac;
	}


	
	  @Override
   	public void a(Intent intent) {
   		
   		NetworkChecker checkNetwork= new NetworkChecker(activity.getApplicationContext());
		boolean isConnected =checkNetwork.isConnected();
		  	if(isConnected)
		  	{
		    activity.startActivityForResult(intent, 0);
		  
		  	}


	  }
}
