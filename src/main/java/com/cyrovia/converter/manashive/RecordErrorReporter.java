/*
 * Shows the record_error alert with a fresh empty Exception when recording returned no sound file
 * and nothing was thrown.
 */
package com.cyrovia.converter.manashive;

class RecordErrorReporter implements Runnable {
    final RecordThread recordThread;

    RecordErrorReporter(RecordThread recordThread) {
        this.recordThread = recordThread;
    }

    @Override
    public void run() {
        EditRingActivity.showErrorAlert(this.recordThread.activity, new Exception(),
                this.recordThread.activity.getResources().getText(R.string.record_error));
    }
}
