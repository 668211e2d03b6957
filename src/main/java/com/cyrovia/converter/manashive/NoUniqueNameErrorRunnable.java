/*
 * Posted to the editor's handler when no free .m4a output name exists; shows the
 * no_unique_filename error dialog.
 */
package com.cyrovia.converter.manashive;

class NoUniqueNameErrorRunnable implements Runnable {
    final SaveRingtoneThread saveThread;

    NoUniqueNameErrorRunnable(SaveRingtoneThread saveThread) {
        this.saveThread = saveThread;
    }

    @Override
    public void run() {
        saveThread.editor.showErrorDialog(new Exception(), R.string.no_unique_filename);
    }
}
