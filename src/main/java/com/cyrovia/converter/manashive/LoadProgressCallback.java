/*
 * Progress listener for decoding that moves the load dialog's bar and tells the decoder whether to
 * continue.
 */
package com.cyrovia.converter.manashive;

import audio.soundfile.ProgressListener;

class LoadProgressCallback implements ProgressListener {
    final EditRingActivity activity;

    LoadProgressCallback(EditRingActivity editRingActivity) {
        this.activity = editRingActivity;
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        long now = this.activity.getTimeMillis();
        // Updates are throttled to one per 100 ms. For example, a fraction of 0.25 with a max of
        // 100 sets the progress to 25.
        if (now - this.activity.lastLoadUpdate > 100) {
            this.activity.loadDialog.setProgress((int) (this.activity.loadDialog.getMax() * fractionComplete));
            this.activity.lastLoadUpdate = now;
        }
        // Returning keepLoading lets a cancel clear the flag and stop the decode at its next
        // report.
        return this.activity.keepLoading;
    }
}
