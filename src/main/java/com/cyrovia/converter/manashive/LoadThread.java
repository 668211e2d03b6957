package com.cyrovia.converter.manashive;

import audio.soundfile.ProgressListener;
import audio.soundfile.SoundFile;
import com.ringmaker.view.RingtoneWaveform;

/**
 * Decodes the activity's inputFile on a background thread and builds its waveform.
 */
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
            LoadThread.this.activity.soundFile = SoundFile.create(LoadThread.this.activity.inputFile.getAbsolutePath(), this.progressListener);
            // A null result means the file type was not accepted, so the error names the file
            // extension.
            if (LoadThread.this.activity.soundFile == null) {
                LoadThread.this.activity.loadDialog.dismiss();
                // The name is lowercased and split on dots: "Song.MP3" gives ["song","mp3"], and
                // "song" alone gives one element.
                String[] components = LoadThread.this.activity.inputFile.getName().toLowerCase().split("\\.");
                // With fewer than two parts, no_extension_error is used; otherwise the last part
                // is appended, e.g. "a.b.ogg" gives " ogg".
                String errorMessage = components.length < 2 ? LoadThread.this.activity.getResources().getString(R.string.no_extension_error) : LoadThread.this.activity.getResources().getString(R.string.bad_extension_error) + " " + components[components.length - 1];
                LoadErrorReporter errorReporter = new LoadErrorReporter(this, errorMessage);
                LoadThread.this.activity.handler.post(errorReporter);
                return;
            }
            LoadThread.this.activity.waveform = new RingtoneWaveform(LoadThread.this.activity.soundFile);
        } catch (Exception e) {
            // On an exception, the dialog is dismissed and statusText is set before the alert is
            // posted.
            LoadThread.this.activity.loadDialog.dismiss();
            e.printStackTrace();
            LoadThread.this.activity.statusMessage = e.toString();
            LoadThread.this.activity.runOnUiThread(new LoadStatusUpdater(this));
            LoadExceptionReporter exceptionReporter = new LoadExceptionReporter(this, e);
            LoadThread.this.activity.handler.post(exceptionReporter);
            return;
        }
        // This is reached only after a successful decode and waveform build.
        LoadThread.this.activity.loadDialog.dismiss();
        // If keepLoading is still set, the sound is shown; if it is cleared and cancelled is set,
        // the process ends.
        if (LoadThread.this.activity.keepLoading) {
            LoadCompletionRunner completionRunner = new LoadCompletionRunner(this);
            LoadThread.this.activity.handler.post(completionRunner);
        } else if (LoadThread.this.activity.cancelled) {
            LoadThread.this.activity.finish();
            System.exit(0);
        }
    }
}
