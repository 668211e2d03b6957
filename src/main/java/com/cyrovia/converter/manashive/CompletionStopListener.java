/*
 * Completion handler that returns the video screen to its idle look, with the video hidden and the
 * still image and play button shown. It also rewinds the player, seek bar and elapsed-time text to
 * zero.
 */
package com.cyrovia.converter.manashive;

import android.media.MediaPlayer;
import android.view.View;

class CompletionStopListener implements MediaPlayer.OnCompletionListener {
    final VideoViewActivity activity;

    CompletionStopListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.setVisibility(View.GONE);
        activity.screenImage.setVisibility(View.VISIBLE);
        activity.playButton.setBackgroundResource(R.mipmap.play);
        activity.playButton.setVisibility(View.VISIBLE);
        activity.videoView.seekTo(0);
        activity.seekBar.setProgress(0);
        activity.startTimeText.setText("00:00");
        // Polling stops here, but isPlaying is left unchanged.
        activity.handler.removeCallbacks(activity.progressUpdateTask);
    }
}
