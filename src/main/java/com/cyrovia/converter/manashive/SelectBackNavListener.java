/*
 * Routes a navigation tap on the video-selection screen to onBackPressed, so it acts like the
 * system back key.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

class SelectBackNavListener implements View.OnClickListener {
    final SelectVideoActivity activity;

    SelectBackNavListener(SelectVideoActivity selectVideoActivity) {
        this.activity = selectVideoActivity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
