/*
 * Reacts to range slider moves on the convert screen by updating the displayed and stored start
 * and end times and the segment bounds.
 */
package com.cyrovia.converter.manashive;

class RangeSeekListener implements RangeChangeListener {
    final ConvertPreparedListener convertPreparedListener;

    RangeSeekListener(ConvertPreparedListener convertPreparedListener){
        this.convertPreparedListener = convertPreparedListener;
    }

    @Override
    public void onRangeChanged(int start, int end) {
        // The video jumps to the left progress only when the selected thumb is 1, so moving the
        // other thumb leaves the playback position alone.
        if (convertPreparedListener.activity.rangeSlider.getSelectedThumb() == 1) {
            convertPreparedListener.activity.videoView.seekTo(convertPreparedListener.activity.rangeSlider.getLeftProgress());
        }
        convertPreparedListener.activity.startTimeView.setText(ConvertHiveVideo.formatTime(start, true));
        convertPreparedListener.activity.endTimeView.setText(ConvertHiveVideo.formatTime(end, true));
        // startTime and endTime hold the same formatted strings as the views, while segment
        // receives the raw values.
        convertPreparedListener.activity.startTime = ConvertHiveVideo.formatTime(start, true);
        convertPreparedListener.activity.segment.setStart(start);
        convertPreparedListener.activity.endTime = ConvertHiveVideo.formatTime(end, true);
        convertPreparedListener.activity.segment.setEnd(end);
    }
}
