/*
 * Background thread that decodes the activity's inputFile into a SoundFile, builds its waveform,
 * and reports the outcome through the activity handler. A null result becomes a file-extension
 * error, and a thrown exception becomes a status message plus a read-error alert. Success leads to
 * onSoundLoaded while keepLoading is set.
 */
package com.cyrovia.converter.manashive;

import audio.soundfile.ProgressListener;
import audio.soundfile.SoundFile;
import com.ringmaker.view.RingtoneWaveform;

class LoadThread extends Thread {
    final EditRingActivity activity;
    private final ProgressListener progressListener;

    LoadThread(EditRingActivity editRingActivity, ProgressListener listener) {
        this.activity = editRingActivity;
        this.progressListener = listener;
    }

    @Override
    public void run() {
        try {
            this.activity.soundFile = SoundFile.create(this.activity.inputFile.getAbsolutePath(), this.progressListener);
            if (this.activity.soundFile == null) {
                this.activity.loadDialog.dismiss();
                // The lowercase name is split on dots, so "song.MP3" gives [song, mp3] and the
                // message names mp3, while a name without a dot gives one part and the
                // no-extension message.
                String[] components = this.activity.inputFile.getName().toLowerCase().split("\\.");
                String errorMessage = components.length < 2 ? this.activity.getResources().getString(R.string.no_extension_error) : this.activity.getResources().getString(R.string.bad_extension_error) + " " + components[components.length - 1];
                this.activity.handler.post(new LoadErrorReporter(this, errorMessage));
                return;
            }
            this.activity.waveform = new RingtoneWaveform(this.activity.soundFile);
        } catch (Exception e) {
            this.activity.loadDialog.dismiss();
            e.printStackTrace();
            this.activity.statusMessage = e.toString();
            this.activity.runOnUiThread(new LoadStatusUpdater(this));
            this.activity.handler.post(new LoadExceptionReporter(this, e));
            return;
        }
        this.activity.loadDialog.dismiss();
        // If the load was cancelled, the activity finishes and the process exits instead of
        // showing the result.
        if (this.activity.keepLoading) {
            this.activity.handler.post(new LoadCompletionRunner(this));
        } else if (this.activity.cancelled) {
            this.activity.finish();
            System.exit(0);
        }
    }
}
