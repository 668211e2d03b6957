/*
 * Loads or records audio into a SoundFile on a background thread, then lets the user pick a span
 * on the waveform and save it. onCreate either calls recordAudio for the filename "record" or
 * starts LoadThread behind a progress dialog, and onSoundLoaded runs once the data is ready. From
 * then on startPixel and endPixel, in waveform view pixels, are the selection: updateViews draws
 * them and moves the markers, togglePlayback turns them into milliseconds to play, and
 * saveRingtone turns them into frames for SaveRingtoneThread. onFileSaved registers the saved file
 * in the media store and offers to make it the default ringtone, give it to a contact or do
 * nothing.
 */
package com.cyrovia.converter.manashive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ringmaker.view.RingtoneWaveform;
import com.ringmaker.view.WaveformView;

import java.io.File;
import java.util.Locale;

import audio.soundfile.SoundFile;

/**
 * Ringtone editor: loads the file named by the `filename` extra, shows its waveform with start and
 * end markers, plays and marks the selection and saves it.
 */
public class EditRingActivity extends Activity {
    // Load and record state
    File inputFile;
    SoundFile soundFile;
    RingtoneWaveform waveform;
    boolean loaded;
    /**
     * Set true before each background thread starts, and cleared in onDestroy.
     */
    boolean keepLoading;
    boolean keepRecording;
    boolean cancelled;
    /**
     * Start times of the load and record runs, taken from getTimeMillis.
     */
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
    ImageButton playButton;
    String statusMessage;
    /**
     * The media store kind written by onFileSaved: 0 ringtone, 1 notification, 2 alarm, 3 music.
     */
    int fileKind;
    /**
     * Selection bounds in waveform view pixels; onSoundLoaded sets them to span the whole view
     * width.
     */
    int startPixel;
    int endPixel;
    int lastStartPixel;
    int lastEndPixel;
    boolean isPlaying;
    /**
     * The play span in ms, fixed when play starts; updateViews stops playback at playEndMsec.
     */
    int playStartMsec;
    int playEndMsec;
    final Handler handler = new Handler();
    /**
     * Both tasks are posted on handler, and onDestroy removes both.
     */
    final Runnable refreshTask = new PositionRefreshRunnable(this);
    final Runnable redrawTask = new RefreshRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_editor);
        waveformView = (WaveformView) findViewById(R.id.waveform);
        startMarker = findViewById(R.id.startmarker);
        endMarker = findViewById(R.id.endmarker);
        startText = (EditText) findViewById(R.id.starttext);
        endText = (EditText) findViewById(R.id.endtext);
        statusText = (TextView) findViewById(R.id.info);
        playButton = (ImageButton) findViewById(R.id.play);
        // Both fields use the same watcher type, but each gets its own instance.
        startText.addTextChangedListener(new TrimTextWatcher(this));
        endText.addTextChangedListener(new TrimTextWatcher(this));
        playButton.setOnClickListener(new EditorPlayClickListener(this));
        findViewById(R.id.rew).setOnClickListener(new SeekBackClickListener(this));
        findViewById(R.id.ffwd).setOnClickListener(new SeekForwardClickListener(this));
        findViewById(R.id.mark_start).setOnClickListener(new MarkStartClickListener(this));
        findViewById(R.id.mark_end).setOnClickListener(new MarkEndClickListener(this));
        findViewById(R.id.save).setOnClickListener(new SaveClickListener(this));

        String filename = getIntent().getStringExtra("filename");
        // The bare name "record" asks for a microphone recording instead of a file.
        if (filename.equals("record")) {
            recordAudio();
            return;
        }
        inputFile = new File(filename);
        loadDialog = new ProgressDialog(this);
        loadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadDialog.setTitle(R.string.progress_dialog_loading);
        loadDialog.setCancelable(true);
        loadDialog.setOnCancelListener(new OnCancelDismissListener(this));
        loadDialog.show();
        // The flag and start time are set before the thread starts, so they are in place for its
        // first progress callback.
        keepLoading = true;
        lastLoadUpdate = getTimeMillis();
        new LoadThread(this, new LoadProgressCallback(this)).start();
    }

    /** Records from the microphone with a dialog showing the time; Stop edits the recording, Cancel closes. */
    void recordAudio() {
        recordTimeText = new TextView(this);
        recordTimeText.setPadding(48, 24, 48, 24);
        // Not cancelable, so Back can't dismiss the dialog; only Stop or Cancel ends it.
        recordDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.recording)
                .setView(recordTimeText)
                .setPositiveButton(R.string.stop, new RecordStopListener(this))
                .setNegativeButton(R.string.cancel, new RecordCancelListener(this))
                .setCancelable(false)
                .show();
        keepRecording = true;
        lastRecordUpdate = getTimeMillis();
        new RecordThread(this, new RecordProgressCallback(this)).start();
    }

    @Override
    protected void onDestroy() {
        keepLoading = false;
        keepRecording = false;
        // Removes both tasks so neither runs after destroy; the waveform is released only if
        // loading got that far.
        handler.removeCallbacks(refreshTask);
        handler.removeCallbacks(redrawTask);
        if (waveform != null) {
            waveform.release();
        }
        super.onDestroy();
    }

    long getTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * soundFile and waveform must already be set; loaded gates updateViews, togglePlayback and
     * focusMarker.
     */
    void onSoundLoaded() {
        loaded = true;
        waveformView.setSoundFile(soundFile);
        waveform.setRefreshListener(new EditRingCallback(this));
        startPixel = 0;
        // The first selection is the whole visible width, from pixel 0 to the view width.
        endPixel = waveformView.getWidth();
        lastStartPixel = -1;
        lastEndPixel = -1;
        // Posting instead of calling runs both updates on the handler's thread after this method
        // returns.
        handler.post(refreshTask);
        handler.post(redrawTask);
    }

    /** Pauses playback and shows the stopped state. */
    void refreshView() {
        // Serves both a user pause and reaching playEndMsec; the closing redraw sees isPlaying
        // false, so it does not reschedule itself.
        waveform.pause();
        isPlaying = false;
        playButton.setImageResource(R.mipmap.play);
        updateViews();
    }

    /** Redraws the waveform and markers; while playing, stops at the selection's end or redraws soon. */
    void updateViews() {
        if (!loaded) {
            return;
        }
        int playPixel = -1;
        if (isPlaying) {
            // Every redraw while playing checks the position against playEndMsec, e.g. an end of
            // 5000 ms stops once the position reads 5000 or more.
            int now = waveform.getCurrentPosition();
            if (now >= playEndMsec) {
                refreshView();
                return;
            }
            playPixel = waveformView.secondsToPixels(now / 1000.0);
            // Removing before posting keeps a single pending redraw, about every 50 ms while
            // playing.
            handler.removeCallbacks(redrawTask);
            handler.postDelayed(redrawTask, 50);
        }
        waveformView.setParameters(startPixel, endPixel, playPixel);
        int width = waveformView.getWidth();
        // A marker outside 0 to width is hidden with alpha 0; one back in range is shown by a
        // posted runnable only when it is not already visible.
        if (startPixel < 0 || startPixel > width) {
            startVisible = false;
            startMarker.setAlpha(0f);
        } else if (!startVisible) {
            handler.post(new ShowStartMarkerRunnable(this));
        }
        if (endPixel < 0 || endPixel > width) {
            endVisible = false;
            endMarker.setAlpha(0f);
        } else if (!endVisible) {
            handler.post(new ShowEndMarkerRunnable(this));
        }
        startMarker.setTranslationX(startPixel);
        // The end marker's right edge sits on endPixel, so its own width is subtracted.
        endMarker.setTranslationX(endPixel - endMarker.getWidth());
    }

    /** Plays the selection from the start marker, or pauses while playing. */
    void togglePlayback() {
        // Pausing works even before loading; starting needs a loaded sound.
        if (isPlaying) {
            refreshView();
            return;
        }
        if (!loaded) {
            return;
        }
        // Pixel bounds become milliseconds once here, so moving the markers during play doesn't
        // change where it stops.
        playStartMsec = waveformView.pixelsToMillisecs(startPixel);
        playEndMsec = waveformView.pixelsToMillisecs(endPixel);
        waveform.seekTo(playStartMsec);
        waveform.start();
        isPlaying = true;
        playButton.setImageResource(R.mipmap.pause);
        updateViews();
    }

    /** Moves the play position to the focused marker. */
    void focusMarker(View marker) {
        if (loaded) {
            // Any view other than startMarker is treated as the end marker.
            waveform.seekTo(waveformView.pixelsToMillisecs(marker == startMarker ? startPixel : endPixel));
            updateViews();
        }
    }

    String formatTime(int pixels) {
        // Seconds with two decimals in the US locale, e.g. 12.5 s shows 12.50 with a dot on any
        // device.
        return String.format(Locale.US, "%.2f", waveformView.pixelsToSeconds(pixels));
    }

    /** Shows the title chosen in the save dialog and saves the selection under it. */
    void saveRingtone(CharSequence title) {
        statusText.setText(title);
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.progress_dialog_saving);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Duration in ms is the difference of the two marker times and is passed along for the
        // media store; the start and end frames select the samples.
        int duration = waveformView.pixelsToMillisecs(endPixel) - waveformView.pixelsToMillisecs(startPixel);
        // Saving runs on its own thread while a non-cancelable dialog is shown.
        new SaveRingtoneThread(this, title, waveformView.pixelsToFrames(startPixel),
                waveformView.pixelsToFrames(endPixel), duration).start();
    }

    /** The first free path for the title in the ringtones folder, or null when none is free. */
    String buildOutputPath(CharSequence title, String extension) {
        // The folder is <external storage>/<folder_name>/ringtones, created with any missing
        // parents.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.folder_name) + "/ringtones");
        folder.mkdirs();
        for (int i = 0; i < 100; i++) {
            // Attempt 0 adds no number, then 1 to 99 are appended: title "Song" with ".m4a" tries
            // Song.m4a, Song1.m4a, Song2.m4a and so on.
            File file = new File(folder, title + (i == 0 ? "" : "" + i) + extension);
            if (!file.exists()) {
                return file.getAbsolutePath();
            }
        }
        // When all 100 names are taken, the result is null.
        return null;
    }

    void showErrorDialog(Exception e, int messageResourceId) {
        showErrorAlert(this, e, getResources().getText(messageResourceId));
    }

    static void showErrorAlert(EditRingActivity activity, Exception e, CharSequence message) {
        // Logs the message with the exception, then shows an alert that can't be cancelled and
        // whose only button runs ExitDialogListener.
        Log.e("RingtoneMaker", "Error: " + message, e);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.alert_title_failure)
                .setMessage(message)
                .setPositiveButton(R.string.alert_ok_button, new ExitDialogListener(activity))
                .setCancelable(false)
                .show();
    }

    /** Adds the saved file to the media store as the chosen kind. */
    static void onFileSaved(EditRingActivity activity, CharSequence title, String outPath, int duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, outPath);
        values.put(MediaStore.MediaColumns.TITLE, title.toString());
        values.put(MediaStore.MediaColumns.SIZE, new File(outPath).length());
        // The MIME type follows the extension: .wav gives audio/wav, and any other name gets the
        // AAC type that writeM4aFile produces.
        values.put(MediaStore.MediaColumns.MIME_TYPE, outPath.endsWith(".wav") ? "audio/wav" : "audio/mp4a-latm");
        values.put(MediaStore.Audio.Media.ARTIST, activity.getString(R.string.artist_name));
        values.put(MediaStore.Audio.Media.DURATION, duration);
        // For fileKind 0 to 3, exactly one of the four flags is true.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, activity.fileKind == 0);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, activity.fileKind == 1);
        values.put(MediaStore.Audio.Media.IS_ALARM, activity.fileKind == 2);
        values.put(MediaStore.Audio.Media.IS_MUSIC, activity.fileKind == 3);
        // getContentUriForPath picks the media store volume for the path; the returned uri goes to
        // RingtoneResultHandler for the default or contact choice.
        Uri uri = activity.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(outPath), values);

        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_after_save);
        dialog.setTitle(R.string.after_save_title);
        RingtoneResultHandler handler = new RingtoneResultHandler(activity, uri);
        // Cancelling the dialog sends a plain message to the same handler with arg1 0, whereas
        // each button sends its view id.
        dialog.setCancelMessage(Message.obtain(handler));
        // One listener instance is shared by all three buttons.
        AfterSaveClickListener listener = new AfterSaveClickListener(dialog, handler);
        dialog.findViewById(R.id.button_make_default).setOnClickListener(listener);
        dialog.findViewById(R.id.button_choose_contact).setOnClickListener(listener);
        dialog.findViewById(R.id.button_do_nothing).setOnClickListener(listener);
        dialog.show();
    }

    static void chooseContact(EditRingActivity activity, Uri uri) {
        // The uri is passed as a string extra, which ConverterContactActivity parses back from
        // "mp3Uri".
        activity.startActivity(new Intent(activity, ConverterContactActivity.class).putExtra("mp3Uri", uri.toString()));
    }
}
