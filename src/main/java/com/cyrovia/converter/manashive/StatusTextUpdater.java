/*
 * Copies the editor's statusMessage into statusText, using the value current when the Runnable
 * executes.
 */
package com.cyrovia.converter.manashive;

class StatusTextUpdater implements Runnable {
    final SaveRingtoneThread saveRingtoneThread;

    StatusTextUpdater(SaveRingtoneThread saveRingtoneThread) {
        this.saveRingtoneThread = saveRingtoneThread;
    }

    @Override
    public void run() {
        saveRingtoneThread.editor.statusText.setText(saveRingtoneThread.editor.statusMessage);
    }
}
