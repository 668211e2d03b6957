/*
 * Dismisses the rate-us dialog when its cancel text is tapped. The dialog is built as not
 * cancelable, so back presses and outside touches do not close it.
 */
package com.cyrovia.converter.manashive.settings;

import android.app.Dialog;
import android.view.View;

class CancelRateListener implements View.OnClickListener
{

	final RateUsListener rateUsListener;
	final Dialog dialog;
	CancelRateListener(RateUsListener rateUsListener, Dialog dialog)
	{
		this.rateUsListener = rateUsListener;
	    this.dialog = dialog; 
	}
	public void onClick(View view)
	{
		dialog.dismiss();
	}
}
