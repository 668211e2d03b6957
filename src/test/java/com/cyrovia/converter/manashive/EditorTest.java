/*
 * Robolectric tests for EditRingActivity, a waveform editor that trims a sound and saves the
 * selection as a ringtone, together with helpers that ContactTest and RecordTest reuse. tone makes
 * a real input file with ffmpeg, open starts the editor on a file and waits for loading to end,
 * and save drives the save dialog and waits for the new media row. Loading, playing and saving
 * post to the main looper from background threads, so await alternates short sleeps with looper
 * idles. setUp installs ExitTrap so that a process exit becomes a catchable ExitTrap.Exit.
 */
package com.cyrovia.converter.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.File;
import java.time.Duration;

import hoststub.ExitTrap;
import hoststub.Hosts;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Before
    public void setUp() {
        Hosts.install();
        ExitTrap.install();
    }

    @After
    public void tearDown() {
        ExitTrap.uninstall();
    }

    /** A 3 s mono 440 Hz tone made with ffmpeg. */
    static File tone(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // The -y flag overwrites an earlier file of the same name, so several tests can each make
        // tone.mp3; a non-zero exit status fails the test.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=3", "-ac", "1", "-ar", "44100", file.getPath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return file;
    }

    /**
     * This audio listener blocks for the play time of the data at 88200 bytes a second, so 8820
     * bytes hold the caller for 100 ms.
     */
    static void speaker(AudioTrack track, byte[] data, AudioFormat format) {
        try {
            Thread.sleep(data.length * 1000L / 88200);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the condition holds (background threads post to it). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 1000 rounds of 10 ms, about 10 s, and the final assert fails if
        // the condition never held.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static EditRingActivity open(String path) throws Exception {
        Intent intent = new Intent().putExtra("filename", path);
        EditRingActivity editor = Robolectric.buildActivity(EditRingActivity.class, intent).setup().get();
        // An alert also ends the wait, because a file that fails to load shows one instead of
        // loading. The 200 ms idle afterwards lets delayed main-looper work run.
        await(() -> editor.loaded || ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return editor;
    }

    static void type(EditText field, String text) {
        // The field is focused before its text changes, as when a user types; the tests then
        // expect the matching marker to follow the new text.
        field.requestFocus();
        field.setText(text);
    }

    /** Saves the selection as a ringtone through the save dialog and waits for its media row. */
    static Uri save(EditRingActivity editor, String title) throws Exception {
        editor.findViewById(R.id.save).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.save_name)).setText(title);
        ((Spinner) dialog.findViewById(R.id.save_kind)).setSelection(0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The saved file is expected under VideotoMP3Converter/ringtones, named by the title with
        // a .wav extension, and its path is matched against the DATA column to find the row.
        String[] path = {new File(Environment.getExternalStorageDirectory(), "VideotoMP3Converter/ringtones/" + title + ".wav").getPath()};
        long[] id = {-1};
        await(() -> {
            try (Cursor c = editor.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.MediaColumns.DATA + "=?", path, null)) {
                // The one-element arrays let the lambda pass the row id, read from column 0, back
                // out. The >= 0 comparison only makes the assignment part of the condition.
                return c.moveToFirst() && (id[0] = c.getLong(0)) >= 0;
            }
        });
        return ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(path[0]), id[0]);
    }

    @Test
    public void opensShowsMarksAndPlays() throws Exception {
        EditRingActivity editor = open(tone("tone.mp3").getPath());
        assertTrue(editor.loaded);
        assertEquals("0.00", editor.startText.getText().toString());
        assertEquals(3.0, Double.parseDouble(editor.endText.getText().toString()), 0.1);
        int width = editor.waveformView.getWidth();
        assertEquals(0f, editor.startMarker.getTranslationX(), 0f);
        // Once loaded, the start marker sits at the left edge, and the end marker's right edge
        // meets the waveform's right edge.
        assertEquals(width - editor.endMarker.getWidth(), editor.endMarker.getTranslationX(), 0f);
        assertEquals(1f, editor.startMarker.getAlpha(), 0f);
        assertEquals(1f, editor.endMarker.getAlpha(), 0f);

        type(editor.startText, "1.5");
        // 1.5 s of a 3 s sound should land near the middle of the waveform.
        int start = editor.waveformView.secondsToPixels(1.5);
        assertEquals(width / 2.0, start, 5); // MP3 padding makes the sound a little longer than 3 s
        assertEquals(start, editor.startMarker.getTranslationX(), 0f);

        // The tone is drawn: a line a column, selected gains in one colour, the rest in another,
        // silence nowhere.
        SparseArray<Paint> columns = new SparseArray<>();
        SparseIntArray heights = new SparseIntArray();
        // This Canvas draws nothing; for each x it records the paint and height of the last line
        // drawn there.
        editor.waveformView.draw(new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                columns.put((int) x0, new Paint(paint));
                heights.put((int) x0, (int) (y1 - y0));
            }
        });
        assertTrue(heights.get(10) > 1);
        assertTrue(heights.get(width - 10) > 1);
        // Column 10 lies before the 1.5 s start mark and column width - 10 lies inside the
        // selection, so their colours must differ.
        assertNotEquals(columns.get(10).getColor(), columns.get(width - 10).getColor());

        // The host's AudioTrack takes data at once: make it take it in real time, as a speaker does.
        ShadowAudioTrack.addAudioDataListener(EditorTest::speaker);
        editor.findViewById(R.id.play).performClick();
        assertTrue(editor.isPlaying);
        assertTrue(editor.waveform.isPlaying());
        // Playback begins at the start mark, so playStartMsec is 1500 within 20.
        assertEquals(1500, editor.playStartMsec, 20);
        editor.findViewById(R.id.play).performClick();
        assertFalse(editor.isPlaying);
        assertFalse(editor.waveform.isPlaying());
    }

    @Test
    public void savesSelectionAsWavAndFailsWithoutFreeName() throws Exception {
        EditRingActivity editor = open(tone("tone.mp3").getPath());
        type(editor.startText, "1.0");
        type(editor.endText, "2.0");
        save(editor, "Tone");
        File folder = new File(Environment.getExternalStorageDirectory(), "VideotoMP3Converter/ringtones");
        File wav = new File(folder, "Tone.wav");
        String[] path = {wav.getPath()};
        // The selection runs from 1.0 to 2.0 s and is written only as WAV.
        assertFalse(new File(folder, "Tone.m4a").exists());
        // 44-byte header, then 16-bit mono samples: about one second of them.
        assertEquals(44100, (wav.length() - 44) / 2, 1152);
        try (Cursor c = editor.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DATA + "=?", path, null)) {
            c.moveToFirst();
            // The media row carries the title, the ringtone flag and a duration of about 1000 ms.
            assertEquals("Tone", c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)));
            assertEquals(1, c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE)));
            assertEquals(1000, c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)), 30);
        }

        // This takes Full.m4a and Full1.m4a through Full99.m4a, after which saveRingtone("Full")
        // must end in the no_unique_filename alert rather than a file.
        for (int i = 0; i < 100; i++) {
            assertTrue(new File(folder, "Full" + (i == 0 ? "" : i) + ".m4a").createNewFile());
        }
        editor.saveRingtone("Full");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && editor.getString(R.string.no_unique_filename).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void loadErrorsShowTheirAlerts() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        File noExtension = new File(dir, "tune");
        File unknown = new File(dir, "tune.xyz");
        assertTrue(noExtension.createNewFile() && unknown.createNewFile());
        String[][] cases = {
                {noExtension.getPath(), "Sorry, this file has no extension, so it can't be edited."},
                {unknown.getPath(), "Sorry, this file type can't be edited: xyz"},
                {new File(dir, "missing.wav").getPath(), "The file couldn't be read."}};
        for (String[] c : cases) {
            // Clearing the last alert keeps an earlier case's dialog from ending open's wait early
            // or being read as this case's message.
            ShadowAlertDialog.reset();
            EditRingActivity editor = open(c[0]);
            assertFalse(editor.loaded);
            assertEquals(c[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
    }
}
