/*
 * Extracts the audio of the selected video segment off the UI thread while a non-cancelable
 * progress dialog blocks input. The background step derives the output path from the segment's
 * input path and calls setRingtone with the file-name stem. It then passes the start and duration,
 * in whole seconds, to applyconvert, which copies the audio and drops the video. The post step
 * dismisses the dialog, renames the output to .mp3 when the music folder exists, requests a media
 * scan and opens the player on the result. All shared state lives in fields of the
 * ConvertHiveVideo instance.
 */
package com.cyrovia.converter.manashive;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.cyrovia.converter.manashive.files.OutputPathBuilder;

import java.io.File;

class ConvertTask extends AsyncTask<Void, Void, Boolean> {
    final ConvertHiveVideo video;

    ConvertTask(ConvertHiveVideo video) {
        this.video = video;
    }

    @Override
    protected void onPreExecute() {
        video.progressDialog = new ProgressDialog(video, R.style.AppDialogTheme);
        video.progressDialog.setMessage("Please wait...");
        video.progressDialog.setCancelable(false);
        video.progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        String inputFname = video.segment.getPath();
        // outputPath is written here on the worker thread and read again in onPostExecute, which
        // runs only after this method returns.
        video.outputPath = OutputPathBuilder.build(inputFname);

        int lastslash = video.outputPath.lastIndexOf("/");
        String outfilename = video.outputPath.substring(lastslash + 1);
        // Drops the directory and the last extension, so /a/b/clip.mp4 gives the stem clip.
        int lastdot = outfilename.lastIndexOf(".");
        String audioname = outfilename.substring(0, lastdot);
        Log.e("", "Output File name " + video.outputPath);
        Log.e("", "Output Ringtonename" + audioname);

        try {
            // Any failure while setting the ringtone is swallowed, so the conversion still runs.
            video.setRingtone(video.getApplicationContext(), video.ringtoneUri, audioname);
        } catch (Exception e) {

        }

        Log.e("", "========**** inputFileName *****" + inputFname);

        Log.e("", "========**** Output *****" + video.outputPath);
        Log.e("", "========**** start *****" + video.segment.getStart() / 1000);
        Log.e("", "========**** duration *****" + video.segment.getLength() / 1000);

        // Integer division truncates milliseconds, so a start of 12750 ms becomes 12 and a length
        // of 5999 ms becomes 5 seconds.
        int start = (video.segment.getStart() / 1000);
        int duration = (video.segment.getLength() / 1000);
        ConvertHiveVideo.applyconvert("ve", "-y", "-ss", String.valueOf(start), "-t", String.valueOf(duration), "-i", inputFname, "-vn", "-acodec", "copy", "-preset", "ultrafast", video.outputPath);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        video.progressDialog.dismiss();
        File musicDir = new File(Environment.getExternalStorageDirectory().getPath() + "/VideotoMP3Converter/music/");

        int lastslash = video.outputPath.lastIndexOf("/");
        String outfilename = video.outputPath.substring(lastslash + 1);
        int lastdot = outfilename.lastIndexOf(".");
        String audioname = outfilename.substring(0, lastdot);
        // When the music folder exists, outputPath is switched to the .mp3 name even if no rename
        // happened because the old file was missing.
        if (musicDir.exists()) {
            File oldpath = new File(musicDir, outfilename);
            File newpath = new File(musicDir, audioname + ".mp3");
            if (oldpath.exists()) {
                oldpath.renameTo(newpath);
            }
            video.outputPath = newpath.getPath();
        }
        // The broadcast and the scanFile call both ask the media scanner to index the new file.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(video.outputPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        video.sendBroadcast(mediaScanIntent);

        MediaScannerConnection.scanFile(video, new String[]{video.outputPath}, null, new MediaScanListener(this));
        Intent videoplay = new Intent(video, VideoViewActivity.class);
        videoplay.putExtra("videourl", video.outputPath);
        videoplay.putExtra("isfrommain", true);
        videoplay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        videoplay.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        video.startActivity(videoplay);
        // Finishing the conversion screen means back from the player does not return to it.
        video.finish();
    }
}
