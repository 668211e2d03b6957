package com.cyrovia.converter.manashive.settings;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SaveRateListener implements android.view.View.OnClickListener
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
		// If no app handles this market: URI, startActivity throws ActivityNotFoundException and
		// the dialog is not dismissed.
		Uri uri = Uri.parse("market://details?id=" + rateUsListener.settings.getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

		 rateUsListener.settings.startActivity(goToMarket);
		dialog.dismiss();
	}

}
