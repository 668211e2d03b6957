/*
 * Closes the alert it is attached to. RenameConfirmListener uses it for its empty-name and
 * rename-failed alerts, and the stored owner is never read.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final RenameConfirmListener owner;

    DismissDialogListener(RenameConfirmListener renameConfirmListener) {
        this.owner = renameConfirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
