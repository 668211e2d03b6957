/*
 * Robolectric tests for what follows a ringtone save in EditRingActivity. The dialog shown after
 * the save either makes the saved sound the default ringtone or passes its media URI to
 * ConverterContactActivity, which lists contacts and writes the URI into the one clicked.
 * EditorTest's open and save helpers produce the editor and the saved URI, and the results are
 * read back from RingtoneManager or the contacts provider. The dialog's handler ends the process,
 * so ExitTrap is installed around every test and each exit is caught as ExitTrap.Exit before the
 * editor is checked as finishing.
 */
package com.cyrovia.converter.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hoststub.ExitTrap;
import hoststub.Hosts;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Before
    public void setUp() {
        Hosts.install();
        ExitTrap.install();
    }

    @After
    public void tearDown() {
        ExitTrap.uninstall();
    }

    @Test
    public void makeDefaultSetsTheSavedRingtone() throws Exception {
        EditRingActivity editor = EditorTest.open(EditorTest.tone("tone.mp3").getPath());
        Uri saved = EditorTest.save(editor, "Tone");
        try {
            // The latest dialog is the one save left open, and its click runs on the main looper,
            // so idle is needed; reaching fail means no exit happened.
            ShadowDialog.getLatestDialog().findViewById(R.id.button_make_default).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            fail("the handler ends the process");
        } catch (ExitTrap.Exit expected) {
        }
        assertEquals(saved, RingtoneManager.getActualDefaultRingtoneUri(editor, RingtoneManager.TYPE_RINGTONE));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void chosenContactGetsTheRingtone() throws Exception {
        EditRingActivity editor = EditorTest.open(EditorTest.tone("tone.mp3").getPath());
        Uri saved = EditorTest.save(editor, "Tone");
        // Each row is name, custom ringtone and starred flag. Ann is starred with no ringtone, Bob
        // has a ringtone but no star, and Cy has neither, which covers every icon state.
        String[][] rows = {{"Ann", null, "1"}, {"Bob", "content://media/external/audio/media/9", "0"}, {"Cy", null, "0"}};
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put(Contacts.DISPLAY_NAME, row[0]);
            values.put(Contacts.CUSTOM_RINGTONE, row[1]);
            values.put(Contacts.STARRED, row[2]);
            editor.getContentResolver().insert(Contacts.CONTENT_URI, values);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.button_choose_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The contact button only starts the chooser, and the saved URI travels as the mp3Uri
        // string extra.
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(saved.toString(), intent.getStringExtra("mp3Uri"));

        ConverterContactActivity chooser = Robolectric.buildActivity(ConverterContactActivity.class, intent).setup().get();
        ListView list = chooser.findViewById(R.id.contact_list);
        // There is one list row per inserted contact, and row i is expected to match rows[i].
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][1] == null ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.row_ringtone).getVisibility());
            assertEquals(rows[i][2].equals("1") ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.row_starred).getVisibility());
        }
        shadowOf(list).performItemClick(0);
        // Sorted by display name, the cursor meets Ann, Bob and Cy in rows order. Only Ann, the
        // clicked row, takes the saved URI, and the others keep their original value.
        try (Cursor c = editor.getContentResolver().query(Contacts.CONTENT_URI, null, null, null, Contacts.DISPLAY_NAME)) {
            for (String[] row : rows) {
                c.moveToNext();
                String expected = row[0].equals("Ann") ? saved.toString() : row[1];
                assertEquals(expected, c.getString(c.getColumnIndexOrThrow(Contacts.CUSTOM_RINGTONE)));
            }
        }
        assertTrue(chooser.isFinishing());

        // Back on the next after-save dialog takes the handler's default branch: the editor closes.
        EditorTest.save(editor, "Tone 2");
        try {
            ShadowDialog.getLatestDialog().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            fail("the handler ends the process");
        } catch (ExitTrap.Exit expected) {
        }
        assertTrue(editor.isFinishing());
    }
}
