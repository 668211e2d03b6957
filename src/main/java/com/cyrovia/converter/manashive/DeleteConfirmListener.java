/*
 * Acts on the delete confirmation. Yes deletes the media file at videoUrl, shows a Deleting
 * progress dialog and schedules finishTask on the activity handler. No does nothing beyond letting
 * the dialog close.
 */
package com.cyrovia.converter.manashive;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteClickListener;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                // deleteMediaFile is called before the progress dialog is created, so the dialog
                // covers only the wait for finishTask.
                this.deleteClickListener.activity.deleteMediaFile(this.deleteClickListener.activity.videoUrl);
                // progressDialog is stored on the activity because FinishRunnable dismisses it
                // through that field.
                this.deleteClickListener.activity.progressDialog = new ProgressDialog(this.deleteClickListener.activity, R.style.AppDialogTheme);
                this.deleteClickListener.activity.progressDialog.setMessage("Deleting...");
                this.deleteClickListener.activity.progressDialog.show();
                // finishTask runs 2000 ms later, so the dialog stays up at least that long.
                this.deleteClickListener.activity.handler.postDelayed(this.deleteClickListener.activity.finishTask, 2000);
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
    }
}
