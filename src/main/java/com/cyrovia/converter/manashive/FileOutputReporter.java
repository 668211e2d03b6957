package com.cyrovia.converter.manashive;

import android.util.Log;

/**
 * Runs on the UI thread after a save and hands the saved path back to the activity.
 */
class FileOutputReporter implements Runnable {
    final SaveRingtoneThread saveRingtoneThread;
    private final String outputPath;

    FileOutputReporter(SaveRingtoneThread saveRingtoneThread, String str) {
        this.saveRingtoneThread = saveRingtoneThread;
        this.outputPath = str;
    }

    @Override
    public void run() {
        // onFileSaved runs before the logging block, so anything thrown and swallowed below cannot
        // prevent it.
        EditRingActivity.onFileSaved(this.saveRingtoneThread.editor, this.saveRingtoneThread.title, this.outputPath,
                this.saveRingtoneThread.extra);
        // Any exception from the path handling is caught and dropped.
        try {

            Log.e("", "File Output Path" + outputPath);
            // The file name without extension is computed but not used.
            String filename = outputPath.substring(outputPath.lastIndexOf("/") + 1);
            filename = filename.substring(0, filename.lastIndexOf("."));
        } catch (Exception e) {

        }
    }
}
