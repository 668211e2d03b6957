package com.cyrovia.converter.manashive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyrovia.converter.manashive.model.Segment;

/**
 * Trim and convert screen. Skeleton: completed by the convert issue.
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
    final Segment segment = new Segment();
    String outputPath;
    Uri ringtoneUri;
    ProgressDialog progressDialog;

    static String formatTime(int millis, boolean withHours) {
        return "";
    }

    void updatePlayback() {
    }

    void setRingtone(Context context, Uri uri, String title) {
    }

    static void applyconvert(String... args) {
    }
}
