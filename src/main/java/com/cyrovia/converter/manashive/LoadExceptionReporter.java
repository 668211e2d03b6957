/*
 * Posted by the load thread after it catches an exception, to show the read_error alert carrying
 * that exception through EditRingActivity.showErrorAlert.
 */
package com.cyrovia.converter.manashive;

class LoadExceptionReporter implements Runnable {
    final LoadThread loadThread;
    private final Exception exception;

    LoadExceptionReporter(LoadThread loadThread, Exception exception) {
        this.loadThread = loadThread;
        this.exception = exception;
    }

    @Override
    public void run() {
        EditRingActivity.showErrorAlert(this.loadThread.activity, this.exception,
                this.loadThread.activity.getResources().getText(R.string.read_error));
    }
}
