package com.cyrovia.converter.manashive;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

/**
 * Shares the viewer's audio file through the system chooser, as a content URI from the app's
 * FileProvider.
 */
class ShareClickListener implements View.OnClickListener {
    final VideoViewActivity activity;

    ShareClickListener(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        // The authority is the package name plus ".fileprovider" and must match a FileProvider the
        // app declares for getUriForFile to succeed.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", new File(activity.videoUrl)));
        activity.startActivity(Intent.createChooser(share, "Share File"));
    }
}
