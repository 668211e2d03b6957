/*
 * Finishes the settings activity it holds when the ripple layout it is attached to is clicked.
 */
package com.cyrovia.converter.manashive.settings;

import android.view.View;

class RippleBackListener implements View.OnClickListener
{

	final AppSettings settings;
	
	RippleBackListener(AppSettings settings)
	{
		this.settings = settings;
	}
	public void onClick(View view)
	{
		settings.finish();
		
	}
}
