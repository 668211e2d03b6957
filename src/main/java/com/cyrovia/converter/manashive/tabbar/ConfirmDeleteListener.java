/*
 * Positive-button handler for the delete confirmation dialog that calls back into the owning
 * fragment's deleteFile to remove the selected file.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	final AudioListFragment owner;

	ConfirmDeleteListener(AudioListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		owner.deleteFile();
	}
}
