/*
 * Runnable the save thread uses to hand the written file's path, together with its title and
 * duration, to EditRingActivity.onFileSaved, after which it logs that path.
 */
package com.cyrovia.converter.manashive;

import android.util.Log;

class FileOutputReporter implements Runnable {
    final SaveRingtoneThread saveRingtoneThread;
    private final String outputPath;

    FileOutputReporter(SaveRingtoneThread saveRingtoneThread, String str) {
        this.saveRingtoneThread = saveRingtoneThread;
        this.outputPath = str;
    }

    @Override
    public void run() {
        EditRingActivity.onFileSaved(this.saveRingtoneThread.editor, this.saveRingtoneThread.title, this.outputPath,
                this.saveRingtoneThread.duration);
        Log.e("", "File Output Path" + outputPath);
    }
}
