/*
 * Finishes the settings activity it holds when the toolbar title it is attached to is clicked.
 */
package com.cyrovia.converter.manashive.settings;

import android.view.View;

class ToolbarBackListener implements View.OnClickListener
{

	final AppSettings settings;
	
	ToolbarBackListener(AppSettings settings)
	{
		this.settings = settings;
	}
	public void onClick(View view)
	{
		settings.finish();
		
	}
}
