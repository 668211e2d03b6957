/*
 * Writes the selected frame range of the editor's loaded sound to a new file off the UI thread,
 * then reads the file back to check it. It tries M4A first and falls back to WAV when the M4A
 * write throws; each output name comes from editor.buildOutputPath. Results reach the UI only
 * through editor.handler posts and runOnUiThread. Each run ends in one reporter runnable: a name
 * error, a write error, a read-back error, or FileOutputReporter with the saved path.
 */
package com.cyrovia.converter.manashive;

import audio.soundfile.SoundFile;

import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

class SaveRingtoneThread extends Thread {
    final EditRingActivity editor;
    final CharSequence title;
    final int startFrame;
    final int endFrame;
    final int duration;

    SaveRingtoneThread(EditRingActivity editor, CharSequence title, int startFrame,
            int endFrame, int duration) {
        super();
        this.editor = editor;
        this.title = title;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Try .m4a first
        String outPath = editor.buildOutputPath(title, ".m4a");
        // A null path means no usable name was found, so the error is shown on the UI thread and
        // nothing is written.
        if (outPath == null) {
            editor.handler.post(new NoUniqueNameErrorRunnable(this));
            return;
        }
        File outFile = new File(outPath);
        boolean outputSuccess = false;
        try {
            // Write the new audio file
            editor.soundFile.writeM4aFile(outFile, startFrame, endFrame - startFrame);
            outputSuccess = true;
        } catch (Exception e) {
            // log the error and try to create a .wav file instead
            if (outFile.exists()) {
                outFile.delete();
            }
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.e("RingtoneMaker", "Error: Failed to create " + outPath);
            Log.e("RingtoneMaker", writer.toString());
        }

        // If writing .m4a failed, write .wav instead
        if (!outputSuccess) {
            outPath = editor.buildOutputPath(title, ".wav");
            if (outPath == null) {
                editor.handler.post(new NoUniqueNameWavErrorRunnable(this));
                return;
            }
            outFile = new File(outPath);
            try {
                editor.soundFile.writeWavFile(outFile, startFrame, endFrame - startFrame);
            } catch (Exception e) {
                editor.progressDialog.dismiss();
                if (outFile.exists()) {
                    outFile.delete();
                }
                editor.statusMessage = e.toString();
                editor.runOnUiThread(new StatusTextUpdater(this));

                CharSequence errorMessage;
                Exception finalException;
                // Only the exact message "No space left on device" picks the no-space text and
                // passes a null exception; any other failure passes the exception along with
                // write_error.
                if (e.getMessage() != null
                    && e.getMessage().equals("No space left on device")) {
                    errorMessage = editor.getResources().getText(R.string.no_space_error);
                    finalException = null;
                } else {
                  errorMessage = editor.getResources().getText(R.string.write_error);
                  finalException = e;
                }
                editor.handler.post(new ReportErrorRunnable(this, finalException, errorMessage));
                return;
            }
        }

        // Load the written file to make sure it worked
        try {
          // Parses the written file with SoundFile.create; if this throws, the file could not be
          // read back and the error path below runs instead of the success report.
          SoundFile.create(
              outPath,
              new AlwaysContinueCallback(this));
        } catch (final Exception e) {
            editor.progressDialog.dismiss();
            e.printStackTrace();

            editor.statusMessage = e.toString();
            editor.runOnUiThread(new ResultTextUpdater(this));

            editor.handler.post(new WriteErrorReporter(this, e));
            return;
        }

        editor.progressDialog.dismiss();

        editor.handler.post(new FileOutputReporter(this, outPath));
  }
}
