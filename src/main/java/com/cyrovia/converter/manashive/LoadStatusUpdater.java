/*
 * Copies the activity's statusMessage into its statusText view; the load thread runs this on the
 * UI thread after a failure.
 */
package com.cyrovia.converter.manashive;

class LoadStatusUpdater implements Runnable {
    final LoadThread loadThread;

    LoadStatusUpdater(LoadThread loadThread) {
        this.loadThread = loadThread;
    }

    @Override
    public void run() {
        this.loadThread.activity.statusText.setText(this.loadThread.activity.statusMessage);
    }
}
