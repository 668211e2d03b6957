/*
 * Button handler built with a SaveRenameListener; whichever button whichButton names, it acts only
 * on the DialogInterface passed to onClick.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.DialogInterface;

class AudioDismissDialogListener implements DialogInterface.OnClickListener {
    final SaveRenameListener parent;

    AudioDismissDialogListener(SaveRenameListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Closes only the alert; the save handler has already dismissed the rename dialog.
        dialog.dismiss();
    }
}
