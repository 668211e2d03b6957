/*
 * Negative-button handler for the delete confirmation; clicking it does nothing beyond the dialog
 * closing itself.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final AudioListFragment owner;

	CancelDeleteListener(AudioListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
