/*
 * Receives the completion callback for the media scan that RenameConfirmListener requests, and
 * ignores the path and URI it reports.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final RenameConfirmListener owner;

    ScanCompletedListener(RenameConfirmListener renameConfirmListener) {
        this.owner = renameConfirmListener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
