/*
 * Whichever dialog button is pressed, finishes the editing activity and then ends the whole
 * process with System.exit.
 */
package com.cyrovia.converter.manashive;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final EditRingActivity activity;

    ExitDialogListener(EditRingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        System.exit(0);
    }
}
