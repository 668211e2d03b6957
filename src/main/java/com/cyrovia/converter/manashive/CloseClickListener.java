/*
 * Click listener that routes a tap on the close control to the video activity's onBackPressed, so
 * closing behaves like the system back key.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    CloseClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
