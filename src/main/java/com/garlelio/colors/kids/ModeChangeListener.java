/*
 * Stores the play mode chosen in the settings radio group into MenuActivity and commits it to
 * preferences at once.
 */
package com.garlelio.colors.kids;

import android.widget.RadioGroup;

class ModeChangeListener  implements RadioGroup.OnCheckedChangeListener{

	final MenuActivity activity;
	ModeChangeListener(MenuActivity ac){
		activity=ac;
	}
	  @Override
	     public void onCheckedChanged(RadioGroup rd, int checkedId) {
	        
	        switch(checkedId) {
	            case R.id.manual:
	            	activity.mode="Manual";
	                break;
	               
	            // Any checked id other than the Manual button counts as Auto, including the
	            // Auto-Play button.
	            default:
	            	activity.mode="Auto";
	                break;
	        }
	        
	       activity.editor.putString("Mode", activity.mode); 
	       activity.editor.commit();
	     }

	
}
