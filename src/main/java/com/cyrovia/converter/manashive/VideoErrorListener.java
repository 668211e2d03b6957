/*
 * Error handler for the video screen's player that shows a short toast for any error code and
 * returns true. The player then treats the error as handled and does not call the completion
 * listener.
 */
package com.cyrovia.converter.manashive;

import android.media.MediaPlayer;
import android.widget.Toast;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoViewActivity activity;

    VideoErrorListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity.getApplicationContext(), "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
        return true;
    }
}
