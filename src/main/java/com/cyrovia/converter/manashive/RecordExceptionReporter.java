/*
 * Posted by the record thread after it catches an exception, to show the record_error alert
 * carrying that exception through EditRingActivity.showErrorAlert.
 */
package com.cyrovia.converter.manashive;

class RecordExceptionReporter implements Runnable {
    final RecordThread recordThread;
    private final Exception exception;

    RecordExceptionReporter(RecordThread recordThread, Exception exception) {
        this.recordThread = recordThread;
        this.exception = exception;
    }

    @Override
    public void run() {
        EditRingActivity.showErrorAlert(this.recordThread.activity, this.exception,
                this.recordThread.activity.getResources().getText(R.string.record_error));
    }
}
