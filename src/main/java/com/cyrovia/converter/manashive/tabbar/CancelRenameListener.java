/*
 * Closes the rename dialog when its cancel button is tapped, leaving the file and the typed name
 * unchanged.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.view.View;

class CancelRenameListener implements View.OnClickListener {

    final RenameDialog dialog;

    CancelRenameListener(RenameDialog renameDialog) {
        this.dialog = renameDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
