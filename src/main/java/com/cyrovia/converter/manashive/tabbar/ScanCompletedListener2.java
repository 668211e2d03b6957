package com.cyrovia.converter.manashive.tabbar;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener2 implements MediaScannerConnection.OnScanCompletedListener {
    final SaveRenameListener parent;

    ScanCompletedListener2(SaveRenameListener parent) {
        this.parent = parent;
    }

    /**
     * Takes no action when the scan finishes; path and uri are ignored.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
