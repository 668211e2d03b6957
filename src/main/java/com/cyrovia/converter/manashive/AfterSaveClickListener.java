/*
 * One listener serves all three after-save buttons, so the handler tells them apart by the view id
 * carried in arg1.
 */
package com.cyrovia.converter.manashive;

import android.app.Dialog;
import android.os.Message;
import android.view.View;

/**
 * Closes the after-save dialog and sends the clicked button's id as arg1 to its result handler.
 */
class AfterSaveClickListener implements View.OnClickListener {
    final Dialog dialog;
    private final RingtoneResultHandler handler;

    AfterSaveClickListener(Dialog dialog, RingtoneResultHandler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onClick(View clicked) {
        dialog.dismiss();
        // Dismisses first, then posts with what 0 and arg2 0; the handler processes it later on
        // its own looper.
        Message.obtain(handler, 0, clicked.getId(), 0).sendToTarget();
    }
}
