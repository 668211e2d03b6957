/*
 * Formats the recorded time as minutes and seconds for the record dialog's text.
 */
package com.cyrovia.converter.manashive;

class RecordTimeUpdater implements Runnable {
    final RecordProgressCallback recordProgressCallback;

    RecordTimeUpdater(RecordProgressCallback recordProgressCallback) {
        this.recordProgressCallback = recordProgressCallback;
    }

    @Override
    public void run() {
        int minutes = (int) (recordProgressCallback.activity.recordedSeconds / 60.0);
        float seconds = (float) (recordProgressCallback.activity.recordedSeconds - minutes * 60);
        // For 125.3 s, minutes is 2 and seconds is 5.3, which the zero-padded %05.2f prints as
        // 2:05.30.
        recordProgressCallback.activity.recordTimeText.setText(String.format("%d:%05.2f", minutes, seconds));
    }
}
