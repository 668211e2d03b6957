package com.cyrovia.converter.manashive;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final EditRingActivity activity;

    ApplyClickListener(EditRingActivity activity) {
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
