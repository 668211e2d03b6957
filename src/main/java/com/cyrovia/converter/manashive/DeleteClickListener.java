/*
 * Handles the delete tap on the video screen. Any running playback is paused first, then an
 * AlertDialog asks for confirmation, and its answer goes to a DeleteConfirmListener that performs
 * the deletion.
 */
package com.cyrovia.converter.manashive;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    DeleteClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }
    @SuppressLint("NewApi")
    @Override
    public void onClick(final View v) {
        // Pausing first stops the progress polling and clears isPlaying, so the next play press
        // starts playback.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.handler.removeCallbacks(activity.progressUpdateTask);
            activity.playButton.setBackgroundResource(R.mipmap.play);
            activity.isPlaying = false;
        }
        // One listener serves both buttons and tells them apart by the which code it receives.
        DeleteConfirmListener listener = new DeleteConfirmListener(this);
        new AlertDialog.Builder(v.getContext())
                .setMessage("Delete this MP3?")
                .setPositiveButton("Yes", listener)
                .setNegativeButton("No", listener)
                .show();
    }
}
