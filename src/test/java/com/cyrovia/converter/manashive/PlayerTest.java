/*
 * Robolectric tests for VideoViewActivity as the player of a converted MP3, covering play and
 * pause, seeking, sharing and deleting. Before every test, makeSong puts an empty file at the
 * converter's first output path and adds a media-store row for it. open starts the activity on
 * that file with list position 3 and makes its VideoView report a 125000 ms duration and
 * readiness. The delete test checks that the file and its row are removed together and that the
 * activity then returns RESULT_OK with the position it was given.
 */
package com.cyrovia.converter.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import hoststub.Hosts;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private File song;

    @Before
    public void makeSong() throws Exception {
        Hosts.install();
        song = new File(Environment.getExternalStorageDirectory(), "VideotoMP3Converter/music/mp3-1clip.mp3");
        song.getParentFile().mkdirs();
        // The file is empty; the tests only need it to exist, open and be deletable.
        new FileOutputStream(song).close();
        ContentValues row = new ContentValues();
        // The row's DATA is the file path, which rows() counts and which a delete must remove.
        row.put(MediaStore.MediaColumns.DATA, song.getPath());
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    private VideoViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("videourl", song.getPath()).putExtra("position", 3).putExtra("isfrommain", false);
        VideoViewActivity activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf(activity.videoView);
        video.setDuration(125000);
        // The listener gets null for the player. The 125000 ms set on the shadow is what the end
        // label then shows as 02:05.
        video.getOnPreparedListener().onPrepared(null);
        return activity;
    }

    private static int art(VideoViewActivity activity) {
        // Returns the resource id the play button's background was created from, which tells the
        // play art from the pause art.
        return shadowOf(activity.playButton.getBackground()).getCreatedFromResId();
    }

    private int rows() {
        // Counts media rows whose DATA is the song path: 1 before a confirmed delete and 0 after.
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DATA + "=?", new String[]{song.getPath()}, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void playThenPauseMovesStateAndArt() {
        VideoViewActivity activity = open();
        assertEquals("02:05", activity.endTimeText.getText().toString());
        activity.playButton.performClick();
        assertTrue(activity.isPlaying);
        assertTrue(activity.videoView.isPlaying());
        assertEquals(R.mipmap.pause, art(activity));
        activity.playButton.performClick();
        assertFalse(activity.isPlaying);
        assertFalse(activity.videoView.isPlaying());
        assertEquals(R.mipmap.play, art(activity));
    }

    @Test
    public void userSeekSeeksAndShowsTimeCodeUpdateDoesNot() {
        VideoViewActivity activity = open();
        SeekBar bar = activity.seekBar;
        int before = activity.videoView.getCurrentPosition();
        // A programmatic setProgress is not from the user, so the video stays where it was and the
        // time label stays 00:00.
        bar.setProgress(60000);
        assertEquals(before, activity.videoView.getCurrentPosition());
        assertEquals("00:00", activity.startTimeText.getText().toString());

        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // A real drag from a quarter to three quarters of the bar's width ends past 60000 on a
        // 125000 ms bar, and the video seeks to exactly the dragged progress.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 4f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * 3 / 4f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() * 3 / 4f, y, 0));
        int dragged = bar.getProgress();
        assertTrue(dragged > 60000);
        assertEquals(dragged, activity.videoView.getCurrentPosition());
        assertEquals(VideoViewActivity.formatTime(dragged), activity.startTimeText.getText().toString());
    }

    @Test
    public void shareStartsChooserWithSendOfFile() throws Exception {
        VideoViewActivity activity = open();
        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        // The receiving app opens the stream through the resolver, which needs a content URI.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream opens through the resolver and yields the empty file's zero bytes.
        assertEquals(0, activity.getContentResolver().openInputStream(stream).readAllBytes().length);
    }

    @Test
    public void deleteNoKeepsYesRemovesFileAndRowAndLeaves() {
        VideoViewActivity activity = open();
        activity.deleteButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(song.exists());
        assertEquals(1, rows());
        assertFalse(activity.isFinishing());

        activity.deleteButton.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Choosing Yes removes the file and the row at once, but the activity only finishes after
        // up to 3 s of delayed work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(song.exists());
        assertEquals(0, rows());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result hands back position 3 from the starting intent, and no other activity is
        // started.
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
