/*
 * Carries an exception and message from the save thread to EditRingActivity.showErrorAlert, with
 * the editor activity as context, so the alert can be raised from a posted Runnable.
 */
package com.cyrovia.converter.manashive;

class ReportErrorRunnable implements Runnable {
    final SaveRingtoneThread saveRingtoneThread;
    private final Exception exception;
    private final CharSequence message;

    ReportErrorRunnable(SaveRingtoneThread saveRingtoneThread, Exception exception, CharSequence charSequence) {
        this.saveRingtoneThread = saveRingtoneThread;
        this.exception = exception;
        this.message = charSequence;
    }

    @Override
    public void run() {
        EditRingActivity.showErrorAlert(this.saveRingtoneThread.editor, this.exception, this.message);
    }
}
