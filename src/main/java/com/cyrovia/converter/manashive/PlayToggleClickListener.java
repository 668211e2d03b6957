/*
 * Play button handler for the convert screen. It flips isPlaying, hides the controls layer while
 * playing and shows it when paused, and swaps the icon, leaving the actual start or pause to
 * updatePlayback.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

class PlayToggleClickListener implements View.OnClickListener {
    final ConvertPreparedListener convertPreparedListener;

    PlayToggleClickListener(ConvertPreparedListener convertPreparedListener) {
        this.convertPreparedListener = convertPreparedListener;
    }

    @Override
    public void onClick(View v) {
        if (!convertPreparedListener.activity.isPlaying) {
            convertPreparedListener.activity.controlsLayer.setVisibility(View.GONE);
            convertPreparedListener.activity.playButton.setBackgroundResource(R.mipmap.pause);
            convertPreparedListener.activity.isPlaying = true;
        } else {
            convertPreparedListener.activity.controlsLayer.setVisibility(View.VISIBLE);
            convertPreparedListener.activity.playButton.setBackgroundResource(R.mipmap.play);
            convertPreparedListener.activity.isPlaying = false;
        }
        // updatePlayback is called after the flag changes, so it sees the new state.
        convertPreparedListener.activity.updatePlayback();
    }
}
