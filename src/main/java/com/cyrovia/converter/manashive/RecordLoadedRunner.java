/*
 * Posted after a successful recording, to run onSoundLoaded, the same completion step that a
 * decoded file uses.
 */
package com.cyrovia.converter.manashive;

class RecordLoadedRunner implements Runnable {
    final RecordThread recordThread;

    RecordLoadedRunner(RecordThread recordThread) {
        this.recordThread = recordThread;
    }

    @Override
    public void run() {
        this.recordThread.activity.onSoundLoaded();
    }
}
