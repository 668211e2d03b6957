/*
 * Sends a tap on the video screen's back control to onBackPressed, the same path the system back
 * key takes.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

class VideoBackClickListener implements View.OnClickListener{
    final VideoViewActivity activity;

    VideoBackClickListener(VideoViewActivity videoViewActivity){
        this.activity = videoViewActivity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
