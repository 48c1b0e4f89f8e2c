/*
 * Handles Rate Now. When online it stores "Rated" as true and opens the app's store page; offline
 * it only shows a toast. In both cases MenuActivity then finishes.
 */
package com.garlelio.colors.kids;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

class RateNowListener implements DialogInterface.OnClickListener{
	final MenuActivity activity;
	RateNowListener(MenuActivity ac){
		activity=ac;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		NetworkChecker checkNetwork= new NetworkChecker(activity.getApplicationContext());
		boolean isConnected =checkNetwork.isConnected();
		if(isConnected){
			// "Rated" is stored only on the online path, so an offline tap leads to the rating
			// prompt again on the next launch.
			SharedPreferences.Editor editor=activity.prefs.edit();
       	 editor.putBoolean("Rated", true);
       	editor.commit();
       	Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse("market://details?id=com.garlelio.colors.kids"));
      	activity.startActivity(intent);
			
		}
		else
			Toast.makeText(activity.getApplicationContext(), "No Network Connection", Toast.LENGTH_SHORT).show();
          
          // This sits outside the if, so the menu also closes after the offline toast.
          activity.finish();
		
	}

}
