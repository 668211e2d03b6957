/*
 * Loads the video list off the UI thread behind a non-cancelable Loading dialog. It then closes
 * the dialog and, if loadVideos returned true, fills the grid with a VideoListAdapter over the
 * activity's videos and image loader.
 */
package com.cyrovia.converter.manashive;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.cyrovia.converter.manashive.adapter.VideoListAdapter;

@SuppressLint("NewApi")
class VideoListLoadTask extends AsyncTask<Void, Void, Boolean> {
    final SelectVideoActivity activity;
    ProgressDialog dialog = null;

    VideoListLoadTask(SelectVideoActivity selectVideoActivity) {
        this.activity = selectVideoActivity;
    }

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(this.activity);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return activity.loadVideos();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // The isShowing check keeps dismiss from acting on a dialog that is already gone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Log.e("", "Select Video " + result);
        // On false the dialog still closes, but the grid keeps whatever adapter it had.
        if (result) {
            VideoListAdapter adapter = new VideoListAdapter(this.activity, this.activity.videos, this.activity.imageLoader);
            this.activity.videoGridView.setAdapter(adapter);
        }
    }
}
