/*
 * Bound to the rename dialog's cancel button, it holds that dialog only so a click can dismiss it.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.view.View;

class AudioCancelRenameListener implements View.OnClickListener {
	final AudioRenameDialog dialog;

	AudioCancelRenameListener(AudioRenameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Closes the dialog without renaming anything.
		dialog.dismiss();
	}
}
