/*
 * Opens the ringtone editor for the current video path, then shows the interstitial ad if one has
 * finished loading; an ad that has not loaded is skipped.
 */
package com.cyrovia.converter.manashive;

import android.util.Log;
import android.view.View;

class RingtoneClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    RingtoneClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }
    @Override
    public void onClick(View v) {
        Log.e("", "Ring tone path " + activity.videoUrl);
        activity.openRingtoneEditor();
        if(activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
