/*
 * Finishes the settings activity it holds when the view it is attached to is clicked.
 */
package com.cyrovia.converter.manashive.settings;

import android.view.View;

class BackButtonListener implements View.OnClickListener
{

	final AppSettings settings;
	
	BackButtonListener(AppSettings settings)
	{
		this.settings = settings;
	}
	public void onClick(View view)
	{
		settings.finish();
		
	}
}
