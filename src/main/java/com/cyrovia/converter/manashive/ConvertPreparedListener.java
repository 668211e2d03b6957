/*
 * After the convert screen's media is prepared, this sizes the range slider to the clip duration
 * in ms and selects the whole clip, from 0 to the duration, with no minimum gap. It then wires the
 * slider and play button listeners.
 */
package com.cyrovia.converter.manashive;

import android.media.MediaPlayer;

class ConvertPreparedListener implements MediaPlayer.OnPreparedListener {
    final ConvertHiveVideo activity;

    ConvertPreparedListener(ConvertHiveVideo convertHiveVideo) {
        this.activity = convertHiveVideo;
    }
    @Override
    public void onPrepared(final MediaPlayer mp) {
        activity.rangeSlider.setSeekBarChangeListener(new RangeSeekListener(this));
        // endTime starts as the full duration, so it is already set before the slider is ever
        // moved.
        activity.endTime = ConvertHiveVideo.formatTime(mp.getDuration(), true);
        activity.rangeSlider.setMaxValue(mp.getDuration());
        activity.rangeSlider.setLeftProgress(0);
        activity.rangeSlider.setRightProgress(mp.getDuration());
        activity.rangeSlider.setProgressMinDiff(0);
        activity.playButton.setOnClickListener(new PlayToggleClickListener(this));
    }
}
