package com.cyrovia.converter.manashive;

import android.media.MediaPlayer;


/**
 * Sets up the seek bar and time labels once the video's duration is known.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoViewActivity activity;

    VideoPreparedListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }
    @Override
    public void onPrepared(MediaPlayer mp) {
        // The duration is in ms, and the progress updater treats reaching it as the end.
        activity.duration = activity.videoView.getDuration();
        activity.seekBar.setMax(activity.duration);
        activity.startTimeText.setText("00:00");
        try {
            activity.endTimeText.setText(VideoViewActivity.formatTime(activity.duration));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
