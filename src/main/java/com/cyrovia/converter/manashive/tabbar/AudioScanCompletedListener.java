/*
 * Completion callback for MediaScannerConnection, built with a SaveRenameListener that it stores;
 * its body is empty, so any work after a scan happens elsewhere.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.media.MediaScannerConnection;
import android.net.Uri;

class AudioScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final SaveRenameListener parent;

    AudioScanCompletedListener(SaveRenameListener parent) {
        this.parent = parent;
    }

    /**
     * Takes no action when the scan finishes; path and uri are ignored.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
