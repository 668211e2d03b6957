/*
 * Drives video playback from the activity's isPlaying flag, inverting it after every tap.
 * CompletionResetListener and DeleteClickListener also clear the flag when they stop playback.
 */
package com.cyrovia.converter.manashive;

import android.util.Log;
import android.view.View;

/**
 * Toggles play and pause.
 */
class PlayPauseClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    PlayPauseClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }
    @Override
    public void onClick(View v) {
        Log.e("", "play status " + activity.isPlaying);
        if(!activity.isPlaying) {
            // Playback resumes from the seek bar position, so a drag made while paused, or a reset
            // to 0 on completion, chooses the start point.
            activity.videoView.seekTo(activity.seekBar.getProgress());
            activity.videoView.start();
            // The first progress update runs after 200 ms and then re-posts itself while the video
            // plays.
            activity.handler.postDelayed(activity.progressUpdateTask, 200);
            activity.videoView.setVisibility(View.VISIBLE);
            activity.screenImage.setImageBitmap(activity.thumbnail);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.playButton.setBackgroundResource(R.mipmap.pause);
        }else {
            activity.videoView.pause();
            activity.handler.removeCallbacks(activity.progressUpdateTask);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.screenImage.setVisibility(View.VISIBLE);
            activity.playButton.setBackgroundResource(R.mipmap.play);
        }
        activity.isPlaying = !activity.isPlaying;
    }
}
