/*
 * Runnable that shows the write_error alert for an exception from saving, using the save thread's
 * editor activity as context.
 */
package com.cyrovia.converter.manashive;

class WriteErrorReporter implements Runnable {
    final SaveRingtoneThread saveRingtoneThread;
    private final Exception exception;

    WriteErrorReporter(SaveRingtoneThread saveRingtoneThread, Exception exception) {
        this.saveRingtoneThread = saveRingtoneThread;
        this.exception = exception;
    }

    @Override
    public void run() {
        EditRingActivity.showErrorAlert(this.saveRingtoneThread.editor, this.exception,
                this.saveRingtoneThread.editor.getResources().getText(R.string.write_error));
    }
}
