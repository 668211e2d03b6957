package com.cyrovia.converter.manashive;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final EditRingActivity activity;

    CancelDialogListener2(EditRingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.keepRecording = false;
        activity.cancelled = true;
    }
}
