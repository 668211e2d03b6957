/*
 * When its dialog is cancelled, this clears keepLoading so the next progress report stops the
 * work, and sets cancelled so the worker thread then exits.
 */
package com.cyrovia.converter.manashive;

import android.content.DialogInterface;

class OnCancelDismissListener implements DialogInterface.OnCancelListener {
    final EditRingActivity activity;

    OnCancelDismissListener(EditRingActivity editRingActivity) {
        this.activity = editRingActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.keepLoading = false;
        this.activity.cancelled = true;
    }
}
