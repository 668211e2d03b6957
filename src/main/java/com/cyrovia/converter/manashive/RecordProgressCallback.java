/*
 * Progress listener for recording that receives elapsed time rather than a fraction, and returns
 * keepRecording to decide whether recording continues.
 */
package com.cyrovia.converter.manashive;

import audio.soundfile.ProgressListener;

class RecordProgressCallback implements ProgressListener {
    final EditRingActivity activity;

    RecordProgressCallback(EditRingActivity editRingActivity) {
        this.activity = editRingActivity;
    }

    @Override
    public boolean reportProgress(double elapsedTime) {
        long now = this.activity.getTimeMillis();
        // Publishing is throttled to at most one UI update every 5 ms.
        if (now - this.activity.lastRecordUpdate > 5) {
            this.activity.recordedSeconds = elapsedTime;
            this.activity.runOnUiThread(new RecordTimeUpdater(this));
            this.activity.lastRecordUpdate = now;
        }
        return this.activity.keepRecording;
    }
}
