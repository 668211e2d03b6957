/*
 * Progress listener that ignores the reported fraction and returns true on every call, so the
 * operation reporting through it is never asked to stop.
 */
package com.cyrovia.converter.manashive;

import audio.soundfile.ProgressListener;

class AlwaysContinueCallback implements ProgressListener {
    final SaveRingtoneThread saveRingtoneThread;

    AlwaysContinueCallback(SaveRingtoneThread saveRingtoneThread) {
        this.saveRingtoneThread = saveRingtoneThread;
    }

    @Override
    public boolean reportProgress(double fractionDone) {
        return true;
    }
}
