package com.cyrovia.converter.manashive;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final EditRingActivity activity;

    RefreshClickListener(EditRingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.togglePlayback();
    }
}
