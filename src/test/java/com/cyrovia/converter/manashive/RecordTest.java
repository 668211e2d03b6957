/*
 * Robolectric tests for EditRingActivity's recording mode, fed by a fake microphone through
 * ShadowAudioRecord. record starts the editor with filename "record" and waits until more than
 * half a second has been heard. The record dialog's positive button then loads the recording into
 * the editor, and its negative button closes the editor. The microphone source is set before each
 * test and cleared after it, with ExitTrap installed around it.
 */
package com.cyrovia.converter.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import hoststub.ExitTrap;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /** A microphone that hears a loud square wave, in real time at 44.1 kHz. */
    static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        @Override
        public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            for (int i = 0; i < sizeInShorts; i++) {
                // This is a square wave of amplitude 8000, 50 samples high then 50 low. Because i
                // restarts at 0 on every read, each buffer begins high.
                audioData[offsetInShorts + i] = (short) ((i / 50) % 2 == 0 ? 8000 : -8000);
            }
            try {
                // Sleeping for the buffer's length at 44100 samples a second keeps recording at
                // real speed, so 4410 samples take 100 ms.
                Thread.sleep(sizeInShorts * 1000L / 44100);
            } catch (InterruptedException e) {
                return 0;
            }
            return sizeInShorts;
        }
    }

    @Before
    public void setUp() {
        ExitTrap.install();
        ShadowAudioRecord.setSource(new Microphone());
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        ExitTrap.uninstall();
    }

    static EditRingActivity record() throws Exception {
        Intent intent = new Intent().putExtra("filename", "record");
        EditRingActivity editor = Robolectric.buildActivity(EditRingActivity.class, intent).setup().get();
        EditorTest.await(() -> editor.recordedSeconds > 0.5);
        return editor;
    }

    @Test
    public void stopEditsTheRecording() throws Exception {
        EditRingActivity editor = record();
        String shown = editor.recordTimeText.getText().toString();
        // The label shows minutes:seconds.hundredths, stays under 10 s here, and must have moved
        // past zero.
        assertTrue(shown, shown.matches("0:0\\d\\.\\d\\d") && !shown.equals("0:00.00"));
        editor.recordDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        EditorTest.await(() -> editor.loaded);
        // The loaded length is frames times samples per frame over the sample rate. It must agree
        // with the recorded time within 0.2 s and with the end field within 0.05 s.
        double seconds = editor.soundFile.getNumFrames() * (double) editor.soundFile.getSamplesPerFrame()
                / editor.soundFile.getSampleRate();
        assertEquals(editor.recordedSeconds, seconds, 0.2);
        EditorTest.await(() -> editor.endText.getText().length() > 0);
        assertEquals(seconds, Double.parseDouble(editor.endText.getText().toString()), 0.05);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void cancelClosesTheEditor() throws Exception {
        EditRingActivity editor = record();
        editor.recordDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        EditorTest.await(editor::isFinishing);
        assertFalse(editor.loaded);
    }
}
