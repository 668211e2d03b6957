package com.cyrovia.converter.manashive;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final EditRingActivity activity;

    ApplyClickListener(EditRingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View sender) {
        if (activity.ready) {
            activity.selectedRange = activity.cutter.computeRange(activity.waveform.getSelection());
            activity.updateControls();
            activity.refreshView();
        }
    }
}
