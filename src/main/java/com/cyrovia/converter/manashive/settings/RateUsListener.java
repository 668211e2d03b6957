/*
 * Builds and shows a fresh rate-us dialog on every click, with no title and a transparent
 * background, that back presses and outside touches cannot dismiss. The window is centered
 * horizontally, its cancel text dismisses it, and its save text opens the store listing.
 */
package com.cyrovia.converter.manashive.settings;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrovia.converter.manashive.DisplayUtils;
import com.cyrovia.converter.manashive.R;

class RateUsListener implements View.OnClickListener
{

	final AppSettings settings;
	
	RateUsListener(AppSettings settings)
	{
		this.settings = settings;
	}
	public void onClick(View view)
	{
		final Dialog dialog = new Dialog(settings);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_rate_us);
		dialog.setCancelable(false);
		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

		Window window = dialog.getWindow();

		// Starts from the window's current attributes, so only width, height and gravity are
		// overridden.
		layoutParams.copyFrom(window.getAttributes());

		// Screens at least 720 dp wide get a fixed 320 dp dialog, and narrower ones fill the
		// width; for example, 800 dp gives 320 dp, while 400 dp gives full width.
		if(DisplayUtils.getScreenWidthDp()>=720){
		layoutParams.width = DisplayUtils.dpToPx(320);
		}
		else{
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		}
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		window.setAttributes(layoutParams);
		
        TextView cancelTxt = (TextView)dialog.findViewById(R.id.tvCancel);
        TextView saveTxt = (TextView)dialog.findViewById(R.id.tvSave);
        
        cancelTxt.setOnClickListener(new CancelRateListener(this, dialog));
        saveTxt.setOnClickListener(new SaveRateListener(this, dialog));
        // Shown only after the listeners are attached, and each listener receives this same dialog
        // to dismiss.
        dialog.show();
	}
}
