/*
 * Writes straight into the activity's startPixel field, then has it update its views; the listener
 * keeps only the activity reference.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

/**
 * Moves the start marker to the waveform's current play offset.
 */
class MarkStartClickListener implements View.OnClickListener {
    final EditRingActivity activity;

    MarkStartClickListener(EditRingActivity editRingActivity) {
        this.activity = editRingActivity;
    }

    @Override
    public void onClick(View sender) {
        // Clicks are ignored until the activity has a loaded sound.
        if (this.activity.loaded) {
            // getCurrentPosition is in milliseconds, so dividing by 1000.0 gives fractional
            // seconds; e.g. 2500 ms becomes 2.5 s before secondsToPixels rounds it to a pixel.
            this.activity.startPixel = this.activity.waveformView.secondsToPixels(this.activity.waveform.getCurrentPosition() / 1000.0);
            this.activity.updateViews();
        }
    }
}
