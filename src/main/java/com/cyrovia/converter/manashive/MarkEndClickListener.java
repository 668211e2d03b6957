/*
 * With a sound loaded, a click sets the editor's endPixel from the waveform's current play offset,
 * turning milliseconds into seconds for secondsToPixels, then calls updateViews and refreshView;
 * otherwise it does nothing.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

class MarkEndClickListener implements View.OnClickListener {
    final EditRingActivity activity;

    MarkEndClickListener(EditRingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View sender) {
        if (activity.loaded) {
            activity.endPixel = activity.waveformView.secondsToPixels(activity.waveform.getCurrentPosition() / 1000.0);
            activity.updateViews();
            activity.refreshView();
        }
    }
}
