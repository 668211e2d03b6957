package com.cyrovia.converter.manashive;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shares the viewer's audio file through the system chooser.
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
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(activity.videoUrl));
        activity.startActivity(Intent.createChooser(share, "Share File"));
    }
}
