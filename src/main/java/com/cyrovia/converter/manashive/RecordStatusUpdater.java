/*
 * Copies statusMessage into statusText; the record thread runs this on the UI thread after
 * catching an exception.
 */
package com.cyrovia.converter.manashive;

class RecordStatusUpdater implements Runnable {
    final RecordThread recordThread;

    RecordStatusUpdater(RecordThread recordThread) {
        this.recordThread = recordThread;
    }

    @Override
    public void run() {
        this.recordThread.activity.statusText.setText(this.recordThread.activity.statusMessage);
    }
}
