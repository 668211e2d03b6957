/*
 * Error handler for the convert screen's player that shows a short toast for any error code.
 */
package com.cyrovia.converter.manashive;

import android.media.MediaPlayer;
import android.widget.Toast;

class ConvertErrorListener implements MediaPlayer.OnErrorListener {
    final ConvertHiveVideo activity;

    ConvertErrorListener(ConvertHiveVideo convertHiveVideo) {
        this.activity = convertHiveVideo;
    }
    @Override
    public boolean onError(final MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity.getApplicationContext(),"Video Player Not Supproting",Toast.LENGTH_SHORT).show();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
