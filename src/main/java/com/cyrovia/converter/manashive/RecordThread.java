/*
 * Background thread that records audio into a SoundFile, builds its waveform, and reports back
 * through the activity handler. A null result posts the record-error alert, and an exception sets
 * the status text and posts that alert with the exception. Success runs onSoundLoaded.
 */
package com.cyrovia.converter.manashive;

import audio.soundfile.ProgressListener;
import audio.soundfile.SoundFile;
import com.ringmaker.view.RingtoneWaveform;

class RecordThread extends Thread {
    final EditRingActivity activity;
    private final ProgressListener progressListener;

    RecordThread(EditRingActivity editRingActivity, ProgressListener listener) {
        this.activity = editRingActivity;
        this.progressListener = listener;
    }

    @Override
    public void run() {
        try {
            this.activity.soundFile = SoundFile.record(this.progressListener);
            if (this.activity.soundFile == null) {
                this.activity.recordDialog.dismiss();
                this.activity.handler.post(new RecordErrorReporter(this));
                return;
            }
            this.activity.waveform = new RingtoneWaveform(this.activity.soundFile);
        } catch (Exception e) {
            this.activity.recordDialog.dismiss();
            e.printStackTrace();
            this.activity.statusMessage = e.toString();
            this.activity.runOnUiThread(new RecordStatusUpdater(this));
            this.activity.handler.post(new RecordExceptionReporter(this, e));
            return;
        }
        this.activity.recordDialog.dismiss();
        // keepRecording is not checked here, so a recording that was stopped normally still goes
        // on to onSoundLoaded.
        if (this.activity.cancelled) {
            this.activity.finish();
            System.exit(0);
            return;
        }
        this.activity.handler.post(new RecordLoadedRunner(this));
    }
}
