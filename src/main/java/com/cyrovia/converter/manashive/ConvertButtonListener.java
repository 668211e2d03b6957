/*
 * Convert button: pauses a playing preview, restores the play icon and clears isPlaying, then
 * starts a ConvertTask for the activity.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

class ConvertButtonListener implements View.OnClickListener {
    final ConvertHiveVideo video;

    ConvertButtonListener(ConvertHiveVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        if (video.videoView.isPlaying()) {
            video.videoView.pause();
            video.playButton.setBackgroundResource(R.mipmap.play);
            video.isPlaying = false;
        }

            // Without a selected range, the click only pauses.
            if (video.segment.hasRange()) {
                new ConvertTask(video).execute();
            }

    }
}
