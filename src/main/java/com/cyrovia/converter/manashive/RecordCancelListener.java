/*
 * Clears the editor's keepRecording flag and also sets its cancelled flag, which is all that sets
 * it apart from RecordStopListener.
 */
package com.cyrovia.converter.manashive;

import android.content.DialogInterface;

class RecordCancelListener implements DialogInterface.OnClickListener {
    final EditRingActivity activity;

    RecordCancelListener(EditRingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.keepRecording = false;
        activity.cancelled = true;
    }
}
