package com.cyrovia.converter.manashive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ringmaker.view.RingtoneWaveform;
import com.ringmaker.view.WaveformView;

import java.io.File;

import audio.soundfile.SoundFile;

/**
 * Ringtone editor. Skeleton: completed by the editor issue.
 */
public class EditRingActivity extends Activity {
    // Load and record state
    File inputFile;
    SoundFile soundFile;
    RingtoneWaveform waveform;
    boolean loaded;
    boolean keepLoading;
    boolean keepRecording;
    boolean cancelled;
    long lastLoadUpdate;
    long lastRecordUpdate;
    double recordedSeconds;
    ProgressDialog loadDialog;
    ProgressDialog progressDialog;
    AlertDialog recordDialog;
    TextView recordTimeText;

    // Display state
    WaveformView waveformView;
    View startMarker;
    View endMarker;
    boolean startVisible;
    boolean endVisible;
    EditText startText;
    EditText endText;
    TextView statusText;
    String statusMessage;
    int statusCode;
    int startPixel;
    int endPixel;
    int lastStartPixel;
    int lastEndPixel;
    boolean isPlaying;
    int playStartMsec;
    int playEndMsec;
    int pendingAction;
    final Handler handler = new Handler();
    final Runnable refreshTask = new PositionRefreshRunnable(this);

    long getTimeMillis() {
        return System.currentTimeMillis();
    }

    void onSoundLoaded() {
    }

    void refreshView() {
    }

    void updateViews() {
    }

    void performPendingAction(int action) {
    }

    void focusMarker(View marker) {
    }

    String formatTime(int pixels) {
        return "";
    }

    void updateStatusText(CharSequence title) {
    }

    String buildOutputPath(CharSequence title, String extension) {
        return null;
    }

    void showErrorDialog(Exception e, int messageResourceId) {
    }

    static void showErrorAlert(EditRingActivity activity, Exception e, CharSequence message) {
    }

    static void onFileSaved(EditRingActivity activity, CharSequence title, String outPath, int duration) {
    }

    static void chooseContact(EditRingActivity activity, Uri uri) {
    }
}
