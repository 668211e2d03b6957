/*
 * Receives the media scanner's completion callback for a converted file and only logs the scanned
 * path at error level.
 */
package com.cyrovia.converter.manashive;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final ConvertTask task;

    MediaScanListener(ConvertTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.e("", "update ...........image..path" + path);
    }
}
