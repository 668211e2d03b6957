/*
 * Posted to the editor's handler when no free .wav output name exists; shows the same
 * no_unique_filename error dialog.
 */
package com.cyrovia.converter.manashive;

class NoUniqueNameWavErrorRunnable implements Runnable {
    final SaveRingtoneThread saveThread;

    NoUniqueNameWavErrorRunnable(SaveRingtoneThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        saveThread.editor.showErrorDialog(new Exception(), R.string.no_unique_filename);
    }
}
