/*
 * Shows a load failure alert with a prepared message, passing a fresh empty Exception because
 * decoding returned null rather than throwing.
 */
package com.cyrovia.converter.manashive;

class LoadErrorReporter implements Runnable {
    final LoadThread loadThread;
    private final String message;

    LoadErrorReporter(LoadThread loadThread, String str) {
        this.loadThread = loadThread;
        this.message = str;
    }

    @Override
    public void run() {
        EditRingActivity.showErrorAlert(this.loadThread.activity, new Exception(), this.message);
    }
}
