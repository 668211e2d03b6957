/*
 * Runs after the delete delay: it closes the Deleting dialog and leaves the video screen. When
 * opened with fromMain it restarts ConverterHomeLuncher; otherwise it finishes with RESULT_OK and
 * the item's position as the extra.
 */
package com.cyrovia.converter.manashive;

import android.app.Activity;
import android.content.Intent;

class FinishRunnable implements Runnable {
    final VideoViewActivity activity;

    FinishRunnable(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }
    @Override
    public void run() {
        activity.progressDialog.dismiss();
        activity.handler.removeCallbacks(activity.finishTask);
        if(activity.fromMain) {
            activity.finish();
            Intent i = new Intent(activity, ConverterHomeLuncher.class);
            // CLEAR_TOP removes the activities above an existing ConverterHomeLuncher instead of
            // stacking another copy on top.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);
        }else {
            Intent extra = new Intent();
            extra.putExtra("position", activity.position);
            activity.setResult(Activity.RESULT_OK, extra);
            activity.finish();
        }
    }
}
