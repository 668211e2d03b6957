package com.cyrovia.converter.manashive;

import android.content.DialogInterface;

/**
 * Cancelling only clears the open-dialog flag; no other state is undone.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
    final EditRingActivity editor;

    CancelDialogListener(EditRingActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.isDialogOpen = false;
    }
}
