/*
 * Shows the info screen without a title bar and fills the "dev" and "designed" TextViews with
 * underlined bold headings built from HTML markup.
 */
package com.garlelio.colors.kids;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

public class InfoActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, so this call must stay
		// ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_info);
		 
		    TextView developed = findViewById(R.id.dev);
		    developed.setText(Html.fromHtml("<u><b>Developed By</b></u>"));
		    
		    TextView designed = findViewById(R.id.designed);
		    designed.setText(Html.fromHtml("<u><b>Designed By</b></u>"));
	}
	
	
}
