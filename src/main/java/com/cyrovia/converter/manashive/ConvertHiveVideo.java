/*
 * Previews a video and converts the audio of a chosen part. onCreate stores the path from the
 * "videofilename" extra in the shared Segment and hands this activity to every listener; the video
 * path is set last, after the prepared, completion and error listeners are in place. isPlaying is
 * the shared playback flag: ConvertButtonListener clears it when it pauses, and updatePlayback
 * either seeks to the slider's left value and starts, or pauses. applyconvert passes its arguments
 * straight to FFmpeg.run.
 */
package com.cyrovia.converter.manashive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyrovia.converter.manashive.model.Segment;

import java.util.Locale;

import ffmpeg.FFmpeg;

/**
 * Plays the chosen video (extra "videofilename"), lets the range slider pick the part to keep and
 * converts that part's audio to MP3 with ConvertTask.
 */
public class ConvertHiveVideo extends Activity {
    VideoView videoView;
    RangeSlider rangeSlider;
    Button playButton;
    View controlsLayer;
    TextView startTimeView;
    TextView endTimeView;
    String startTime;
    String endTime;
    boolean isPlaying;
    /**
     * One Segment per activity, holding the source path; the convert button starts work only once
     * it has a range.
     */
    final Segment segment = new Segment();
    String outputPath;
    Uri ringtoneUri;
    ProgressDialog progressDialog;
    /**
     * Read from the "isfrommain" extra, false when absent; onBackPressed uses it to pick the
     * screen to return to.
     */
    boolean fromMain;
    PlaybackHandler playbackHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_convert_video);
        segment.setPath(getIntent().getStringExtra("videofilename"));
        fromMain = getIntent().getBooleanExtra("isfrommain", false);
        playbackHandler = new PlaybackHandler(this);

        videoView = (VideoView) findViewById(R.id.vvConvert);
        rangeSlider = (RangeSlider) findViewById(R.id.rangeSlider);
        playButton = (Button) findViewById(R.id.btnPlayVideo);
        controlsLayer = findViewById(R.id.controlsLayer);
        startTimeView = (TextView) findViewById(R.id.tvStartVideo);
        endTimeView = (TextView) findViewById(R.id.tvEndVideo);
        findViewById(R.id.ivBtnBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.ripple_back).setOnClickListener(new RippleBackClickListener(this));
        findViewById(R.id.btnConvert).setOnClickListener(new ConvertButtonListener(this));

        videoView.setOnPreparedListener(new ConvertPreparedListener(this));
        videoView.setOnCompletionListener(new ConvertCompletionListener(this));
        videoView.setOnErrorListener(new ConvertErrorListener(this));
        videoView.setVideoPath(segment.getPath());
    }

    /** 65000 ms gives "00:01:05" with hours, "01:05" without. */
    static String formatTime(int millis, boolean withHours) {
        // Integer division drops the milliseconds, so 65999 ms still shows 01:05; without hours
        // the minutes don't wrap, so 3700000 ms shows 61:40.
        int seconds = millis / 1000;
        if (withHours) {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Plays the selection from its start, or pauses; PlaybackHandler stops it at the end. */
    void updatePlayback() {
        if (isPlaying) {
            // Each start seeks back to the slider's left value, which seekTo takes as
            // milliseconds.
            videoView.seekTo(rangeSlider.getLeftProgress());
            videoView.start();
            rangeSlider.setSliceBlocked(true);
            playbackHandler.scheduleTick();
        } else {
            videoView.pause();
        }
    }

    /** Makes uri the default ringtone; nothing is changed while no uri is given. */
    void setRingtone(Context context, Uri uri, String title) {
        // A null uri leaves the current default ringtone as it is.
        if (uri != null) {
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
        }
    }

    static void applyconvert(String... args) {
        FFmpeg.run(args);
    }

    /** Back to the home screen when opened from there, else to the video list it came from. */
    @Override
    public void onBackPressed() {
        videoView.pause();
        // finish comes before startActivity, so this screen leaves the back stack whichever target
        // opens.
        finish();
        Intent intent = new Intent(this, fromMain ? ConverterHomeLuncher.class : SelectVideoActivity.class);
        // CLEAR_TOP removes any screens above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
