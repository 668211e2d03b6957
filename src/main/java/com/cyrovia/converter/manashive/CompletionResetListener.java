/*
 * Returns the video screen to its idle state when playback finishes: the video view is hidden, the
 * stored thumbnail is shown with a play icon, and the player, seek bar and elapsed-time text are
 * rewound to zero.
 */
package com.cyrovia.converter.manashive;

import android.media.MediaPlayer;
import android.view.View;

class CompletionResetListener implements MediaPlayer.OnCompletionListener {
    final VideoViewActivity activity;

    CompletionResetListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.setVisibility(View.GONE);
        activity.screenImage.setVisibility(View.VISIBLE);
        activity.playButton.setBackgroundResource(R.mipmap.play);
        activity.screenImage.setImageBitmap(activity.thumbnail);
        activity.videoView.seekTo(0);
        activity.seekBar.setProgress(0);
        activity.startTimeText.setText("00:00");
        // Removing the pending progressUpdateTask stops it from re-posting itself and moving the
        // seek bar away from zero again.
        activity.handler.removeCallbacks(activity.progressUpdateTask);
        // Clearing isPlaying makes the next play press start playback instead of pausing.
        activity.isPlaying = false;
    }
}
