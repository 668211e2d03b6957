/*
 * Opens this app's own store listing through a market URI built from its package name, then closes
 * the rate-us dialog. The activity is reached through the RateUsListener that created this
 * listener.
 */
package com.cyrovia.converter.manashive.settings;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SaveRateListener implements View.OnClickListener
{

	final RateUsListener rateUsListener;
	final Dialog dialog;
	 
	 SaveRateListener(RateUsListener rateUsListener, Dialog dialog)
	{
		this.rateUsListener = rateUsListener;
	     this.dialog = dialog;
	}
	 public void onClick(View view)
	{
		// With no app for this market: URI, nothing opens and the dialog is still dismissed.
		Uri uri = Uri.parse("market://details?id=" + rateUsListener.settings.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		try {
			rateUsListener.settings.startActivity(goToMarket);
		} catch (ActivityNotFoundException ignored) {
		}
		dialog.dismiss();
	}

}
