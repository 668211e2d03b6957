package com.cyrovia.converter.manashive.tabbar;

import android.view.View;

class CancelRenameListener2 implements View.OnClickListener {
	final RenameDialog2 dialog;

	CancelRenameListener2(RenameDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Closes the dialog without renaming anything.
		dialog.dismiss();
	}
}
