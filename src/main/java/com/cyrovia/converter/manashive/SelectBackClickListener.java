/*
 * Sends a tap on the video-selection screen's back control to onBackPressed, matching the system
 * back key.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

class SelectBackClickListener implements View.OnClickListener {
    final SelectVideoActivity activity;

    SelectBackClickListener(SelectVideoActivity selectVideoActivity) {
        this.activity = selectVideoActivity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
