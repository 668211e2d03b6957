/*
 * Copies the editor's statusMessage into its statusText view, reading the message when it runs
 * rather than when it is created.
 */
package com.cyrovia.converter.manashive;

class ResultTextUpdater implements Runnable {
    final SaveRingtoneThread saveRingtoneThread;

    ResultTextUpdater(SaveRingtoneThread saveRingtoneThread) {
        this.saveRingtoneThread = saveRingtoneThread;
    }

    @Override
    public void run() {
        saveRingtoneThread.editor.statusText.setText(saveRingtoneThread.editor.statusMessage);
    }
}
