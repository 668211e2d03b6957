/*
 * Pauses the convert screen's video view when its media reaches the end, so playback stops there
 * instead of continuing.
 */
package com.cyrovia.converter.manashive;

import android.media.MediaPlayer;

class ConvertCompletionListener implements MediaPlayer.OnCompletionListener {
    final ConvertHiveVideo activity;

    ConvertCompletionListener(ConvertHiveVideo convertHiveVideo) {
        this.activity = convertHiveVideo;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.pause();
    }
}
