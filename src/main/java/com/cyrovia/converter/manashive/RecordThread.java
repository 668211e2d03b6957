package com.cyrovia.converter.manashive;

import audio.soundfile.ProgressListener;
import audio.soundfile.SoundFile;
import com.ringmaker.view.RingtoneWaveform;

/**
 * Records into the activity's soundFile on a background thread, then reports the result through
 * the handler.
 */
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
            // This call blocks until the listener returns false or recording ends.
            RecordThread.this.activity.soundFile = SoundFile.record(this.progressListener);
            // A null result is treated as a failure with no cause, so a fresh empty Exception is
            // shown.
            if (RecordThread.this.activity.soundFile == null) {
                RecordThread.this.activity.recordDialog.dismiss();
                RecordErrorReporter errorReporter = new RecordErrorReporter(this);
                RecordThread.this.activity.handler.post(errorReporter);
                return;
            }
            // The waveform is built here, off the UI thread, before any success is posted.
            RecordThread.this.activity.waveform = new RingtoneWaveform(RecordThread.this.activity.soundFile);
        } catch (Exception e) {
            // On an exception, the dialog is dismissed and statusText is updated before the alert
            // is posted.
            RecordThread.this.activity.recordDialog.dismiss();
            e.printStackTrace();
            RecordThread.this.activity.statusMessage = e.toString();
            RecordThread.this.activity.runOnUiThread(new RecordStatusUpdater(this));
            RecordExceptionReporter exceptionReporter = new RecordExceptionReporter(this, e);
            RecordThread.this.activity.handler.post(exceptionReporter);
            return;
        }
        // This dismiss is reached only after a successful record and waveform build.
        RecordThread.this.activity.recordDialog.dismiss();
        // A cancel during recording ends the process instead of showing the sound.
        if (RecordThread.this.activity.cancelled) {
            RecordThread.this.activity.finish();
            System.exit(0);
            return;
        }
        RecordLoadedRunner loadedRunner = new RecordLoadedRunner(this);
        RecordThread.this.activity.handler.post(loadedRunner);
    }
}
