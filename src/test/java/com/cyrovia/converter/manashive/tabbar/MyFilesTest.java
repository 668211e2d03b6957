/*
 * Drives the my-files activity, VideoListFragement, whose pager shows a music page
 * (AudioListFragment) and a ringtones page (RingtoneListFragment). Each test writes three-byte
 * files under the app folder's music or ringtones subfolder. It inserts their audio rows straight
 * into the SQLite media provider, with a fixed date_added and one flag. It then opens the
 * activity, switches tabs by tapping the strip and reads titles from the laid-out rows. Row
 * actions go through the context menu, picked by item id: as the tests show, 9 renames, 6 sets as
 * default, 4 edits, 8 shares and 5 deletes.
 */
package com.cyrovia.converter.manashive.tabbar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore.Audio;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.converter.manashive.ConverterHomeLuncher;
import com.cyrovia.converter.manashive.EditRingActivity;
import com.cyrovia.converter.manashive.R;
import com.cyrovia.converter.manashive.VideoViewActivity;

import hoststub.Hosts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFilesTest {
    /**
     * The application's resolver. Row inserts, Settings reads and share reads all go through it.
     */
    private ContentResolver resolver;
    /**
     * The app's output folder. Rows outside it, like Music/stray.mp3, must not be listed.
     */
    private File folder;

    @Before
    public void setUp() {
        // Runs before every test, so the media provider exists and the FileProvider cache is empty
        // before any row is added or file shared.
        Hosts.install();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        folder = new File(Environment.getExternalStorageDirectory(), "VideotoMP3Converter");
    }

    private static void idle() {
        // Runs everything queued on the main looper. It is called after taps so that whatever they
        // posted has run before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes the file and gives it the media-store row a phone's scanner (or the editor) adds. */
    private Uri add(File file, long added, String flag) throws IOException {
        // Inserting the row directly skips the scan receiver, so the test picks date_added and the
        // flag instead of getting folder-based values.
        file.getParentFile().mkdirs();
        // Three known bytes, which the share checks read back through the resolver.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        ContentValues values = new ContentValues();
        values.put(Audio.Media.DATA, file.getPath());
        // Titles drop .mp3, so the lists show "old" for music/old.mp3.
        values.put(Audio.Media.TITLE, file.getName().replace(".mp3", ""));
        values.put(Audio.Media.MIME_TYPE, "audio/mpeg");
        // date_added fixes the order: in these tests the larger value is listed first.
        values.put(Audio.Media.DATE_ADDED, added);
        // Only this flag is 1; the other is_ columns keep the table default of 0.
        values.put(flag, 1);
        // The row's content uri with its new id. The set-as-default test compares it with the
        // stored Settings value.
        return resolver.insert(Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    private VideoListFragement open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListFragement.class);
        // setup runs create, start and resume. The idle then runs work queued during startup
        // before any tab is read.
        VideoListFragement activity = Robolectric.buildActivity(VideoListFragement.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the tab and gives the list of the page it shows. */
    private static ListView tab(VideoListFragement activity, int index) {
        activity.slidingTabs.tabStrip.getChildAt(index).performClick();
        idle();
        assertEquals(index, activity.viewPager.getCurrentItem());
        // Page 0 is the music page; any other index means the ringtones page.
        Class<?> page = index == 0 ? AudioListFragment.class : RingtoneListFragment.class;
        // More than one page can be added at once, so the page is found by class among the added
        // fragments, skipping null entries.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && page.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Reads the row views laid out now, not the adapter, so it sees what the list shows.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.row_title)).getText().toString());
        }
        return titles;
    }

    /** Opens the row's context menu (long press or its options button) and picks the item. */
    private static void pick(ListView list, int row, boolean button, int itemId) {
        // row is a child index, which equals the list position only while the list is unscrolled.
        View view = list.getChildAt(row);
        if (button) {
            view.findViewById(R.id.row_options_button).performClick();
        } else {
            view.performLongClick();
        }
        idle();
        // The context menu shows as an AlertDialog whose list adapter holds MenuItems.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched by id, not position, so the menu's order does not matter.
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        fail("no menu item " + itemId);
    }

    @Test
    public void tabsListTheirOwnFoldersNewestFirstAndTapPlays() throws IOException {
        // Music dates 100 and 200 put new before old, and ringtone dates 300 and 350 put chime
        // before tone. stray.mp3 is the newest of all but lies outside the app folder.
        File old = new File(folder, "music/old.mp3");
        add(old, 100, Audio.Media.IS_MUSIC);
        add(new File(folder, "music/new.mp3"), 200, Audio.Media.IS_MUSIC);
        File tone = new File(folder, "ringtones/tone.mp3");
        add(tone, 300, Audio.Media.IS_RINGTONE);
        add(new File(folder, "ringtones/chime.mp3"), 350, Audio.Media.IS_RINGTONE);
        add(new File(Environment.getExternalStorageDirectory(), "Music/stray.mp3"), 400, Audio.Media.IS_MUSIC);
        VideoListFragement activity = open();

        ListView ringtones = tab(activity, 1);
        assertEquals(Arrays.asList("chime", "tone"), titles(ringtones));
        // Row 1 is tone here and old in the music list, the files the player must receive.
        assertPlays(activity, ringtones, tone);
        ListView music = tab(activity, 0);
        assertEquals(Arrays.asList("new", "old"), titles(music));
        assertPlays(activity, music, old);

        // Back must start the home screen and finish this activity.
        activity.findViewById(R.id.ivBtnBack).performClick();
        assertEquals(ConverterHomeLuncher.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Taps the list's second row: the player opens on that file. */
    private static void assertPlays(VideoListFragement activity, ListView list, File file) {
        // Passes the laid-out child with its adapter id, as a real tap would. The player gets the
        // path in the videourl extra.
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(file.getPath(), player.getStringExtra("videourl"));
    }

    @Test
    public void renameMovesIntoTheTabsFolderAndEmptyNameOnlyPrompts() throws IOException {
        // song (date 100) is listed above other (date 50), so row 0 is song throughout.
        File song = new File(folder, "music/song.mp3");
        add(song, 100, Audio.Media.IS_MUSIC);
        add(new File(folder, "music/other.mp3"), 50, Audio.Media.IS_MUSIC);
        File tone = new File(folder, "ringtones/tone.mp3");
        add(tone, 100, Audio.Media.IS_RINGTONE);
        VideoListFragement activity = open();
        ListView music = tab(activity, 0);

        // Opens rename through the options button. The later rename uses a long press, so both
        // routes to the menu are covered.
        pick(music, 0, true, 9);
        AudioRenameDialog dialog = (AudioRenameDialog) ShadowDialog.getLatestDialog();
        // The name field starts as the title, without .mp3.
        assertEquals("song", dialog.nameInput.getText().toString());
        dialog.nameInput.setText("");
        dialog.findViewById(R.id.save).performClick();
        idle();
        // An empty name only brings up this alert, and the file stays put.
        assertEquals("Enter File name !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(song.exists());

        // No folder "gone" under music/, so the move fails and says so.
        pick(music, 0, true, 9);
        dialog = (AudioRenameDialog) ShadowDialog.getLatestDialog();
        dialog.nameInput.setText("gone/tune");
        dialog.findViewById(R.id.save).performClick();
        idle();
        assertEquals("The file couldn't be renamed.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(song.exists());

        pick(music, 0, false, 9);
        dialog = (AudioRenameDialog) ShadowDialog.getLatestDialog();
        dialog.nameInput.setText("tune");
        dialog.findViewById(R.id.save).performClick();
        idle();
        assertFalse(song.exists());
        // The renamed file stays in the music folder with .mp3 added back, and the refreshed list
        // still shows it first.
        assertTrue(new File(folder, "music/tune.mp3").exists());
        assertEquals(Arrays.asList("tune", "other"), titles(music));

        ListView ringtones = tab(activity, 1);
        pick(ringtones, 0, false, 9);
        // The ringtones page uses RenameDialog with nameField, a different class from the music
        // page's AudioRenameDialog.
        RenameDialog renameTone = (RenameDialog) ShadowDialog.getLatestDialog();
        renameTone.nameField.setText("bell");
        renameTone.findViewById(R.id.save).performClick();
        idle();
        assertFalse(tone.exists());
        assertTrue(new File(folder, "ringtones/bell.mp3").exists());
        assertEquals(Arrays.asList("bell"), titles(ringtones));
    }

    @Test
    public void setAsDefaultFollowsTheRowsFlags() throws IOException {
        // tone (date 200, is_ringtone) is row 0 and beep (date 100, is_notification) is row 1.
        // Both lie in the ringtones folder, so the page lists both.
        Uri tone = add(new File(folder, "ringtones/tone.mp3"), 200, Audio.Media.IS_RINGTONE);
        Uri beep = add(new File(folder, "ringtones/beep.mp3"), 100, Audio.Media.IS_NOTIFICATION);
        VideoListFragement activity = open();
        ListView ringtones = tab(activity, 1);

        // Set as default on tone writes its uri to RINGTONE and leaves NOTIFICATION_SOUND unset.
        pick(ringtones, 0, false, 6);
        assertEquals(tone.toString(), Settings.System.getString(resolver, Settings.System.RINGTONE));
        assertNull(Settings.System.getString(resolver, Settings.System.NOTIFICATION_SOUND));
        // On beep, the notification flag sends the uri to NOTIFICATION_SOUND, and RINGTONE keeps
        // tone's uri.
        pick(ringtones, 1, true, 6);
        assertEquals(beep.toString(), Settings.System.getString(resolver, Settings.System.NOTIFICATION_SOUND));
        assertEquals(tone.toString(), Settings.System.getString(resolver, Settings.System.RINGTONE));
    }

    @Test
    public void editShareAndDeleteActOnThePressedRow() throws IOException {
        // first (date 200) is row 0 and second (date 100) is row 1.
        File first = new File(folder, "music/first.mp3");
        add(first, 200, Audio.Media.IS_MUSIC);
        File second = new File(folder, "music/second.mp3");
        add(second, 100, Audio.Media.IS_MUSIC);
        add(new File(folder, "ringtones/tone.mp3"), 300, Audio.Media.IS_RINGTONE);
        VideoListFragement activity = open();
        ListView music = tab(activity, 0);

        // Edit on row 1 must open the editor on second, proving the action follows the pressed
        // row.
        pick(music, 1, false, 4);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditRingActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(second.getPath(), edit.getStringExtra("filename"));

        pick(music, 0, true, 8);
        // Share on row 0 must offer first's three bytes.
        assertArrayEquals(new byte[] {1, 2, 3}, shared(activity));

        pick(music, 0, false, 5);
        // Delete asks first, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertEquals(Arrays.asList("second"), titles(music));

        // Share from the ringtones page must also give a stream that the resolver can open.
        pick(tab(activity, 1), 0, false, 8);
        assertArrayEquals(new byte[] {1, 2, 3}, shared(activity));
    }

    /** Reads the file a chooser's send offers, through the resolver as the receiving app does. */
    private byte[] shared(VideoListFragement activity) throws IOException {
        // Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return resolver.openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).readAllBytes();
    }
}
