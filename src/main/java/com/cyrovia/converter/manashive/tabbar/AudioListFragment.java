/*
 * Lists the audio files MediaStore holds whose path contains the app's music folder, in a ListView
 * with alternating row backgrounds, and offers actions for each row. The cursor is queried in
 * onAttach and handed to the adapter in onCreateView, so attachment must come first. Tapping a row
 * sends its path to a player activity; the context menu dispatches by item id to edit, delete,
 * share, rename or set-as-default. Those menu actions read whichever row the adapter's cursor
 * currently points at rather than taking a position. Deleting goes through a confirmation dialog
 * whose listener calls back into deleteFile, which then requeries the shared cursor.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.cyrovia.converter.manashive.ConverterContactActivity;
import com.cyrovia.converter.manashive.EditRingActivity;
import com.cyrovia.converter.manashive.R;
import com.cyrovia.converter.manashive.VideoViewActivity;

import java.io.File;

public class AudioListFragment extends Fragment {

    ListView listView;
    /**
     * The query result from onAttach; the adapter wraps this same cursor, which is why requerying
     * it in deleteFile refreshes the list.
     */
    Cursor mediaCursor;
    SimpleCursorAdapter listAdapter;
    /**
     * Static, so it holds the context from the latest newInstance call, shared by all instances.
     */
    static Context appContext;
    /**
     * Set by deleteFile to the thumbnail it tries to remove alongside the audio file.
     */
    File thumbnailFile;
    AdView adView;

    /**
     * The page index goes into the arguments under ARG_PAGE; the context is written to the static
     * field, replacing any earlier one.
     */
    public static Fragment newInstance(int index, Context context) {
        Bundle bundle = new Bundle();
        appContext = context;
        bundle.putInt("ARG_PAGE", index);
        AudioListFragment frag = new AudioListFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // Queried here rather than in onCreateView because the adapter built there needs the
        // cursor; getResources and getActivity need the fragment attached, which it is after
        // super.onAttach.
        mediaCursor = queryAudioFiles();
    }

    /**
     * Shows an alert dialog containing the supplied message. The OK button
     * is wired up with the ExitActivityListener which terminates the
     * Activity.
     */
    private void showErrorDialog(CharSequence message) {
        // With cancelable off, back and outside taps do nothing, so OK is the only way to close
        // it.
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getText(R.string.alert_title_failure))
                .setMessage(message)
                .setPositiveButton(R.string.alert_ok_button,
                        new ExitActivityListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * Opens the contact chooser for the selected file in MediaStore
     *
     * @param item The MenuItem
     * @return True
     */
    private boolean openContactChooser(MenuItem item) {
        // The selected row's content URI goes as the mp3Uri string extra with request code 2; any
        // exception is only logged and the method still returns true.
        try {
            Intent intent = new Intent(getActivity(), ConverterContactActivity.class);
            intent.putExtra("mp3Uri", getSelectedUri().toString());
            startActivityForResult(intent, 2);
        } catch (Exception ignored) {
            Log.e("RintonrMaker", "Couldn't open Choose Contact window");
        }
        return true;
    }

    /**
     * Queries the MediaStore for audio files whose path contains the
     * app's music folder, newest first.
     *
     * @return A Cursor with the query results
     */
    private Cursor queryAudioFiles() {
        String folderName = getResources().getString(R.string.folder_name)+"/music";

        Uri uri = Audio.Media.EXTERNAL_CONTENT_URI;
        String[] columnsToReturn = {
                Audio.Media._ID,
                Audio.Media.DATA,
                Audio.Media.TITLE,
                Audio.Media.ARTIST,
                Audio.Media.ALBUM,
                Audio.Media.DATE_ADDED,
                Audio.Media.IS_RINGTONE,
                Audio.Media.IS_ALARM,
                Audio.Media.IS_NOTIFICATION,
                Audio.Media.IS_MUSIC};


        String where = Audio.Media.ARTIST + " like '" + folderName + "%'";

        // The folder fragment is a bound argument wrapped in % on both sides, so a DATA path
        // containing it anywhere matches and no text from folder_name enters the SQL string
        // itself.
        return getActivity().getContentResolver().
                query(uri, columnsToReturn, Audio.Media.DATA +
                        " like ? ", new String[]{"%" + folderName + "%"}, MediaStore.Audio.Media.DATE_ADDED + " DESC");
    }

    /**
     * Opens AudioRenameDialog for the current row's TITLE and DATA path; nothing is renamed here.
     */
    private void renameSelected() {

        Cursor videoCursor = this.listAdapter.getCursor();
        String videoPath = videoCursor.getString(videoCursor
                .getColumnIndexOrThrow(Audio.Media.DATA));
        String fileName = videoCursor.getString(videoCursor
                .getColumnIndexOrThrow(Audio.Media.TITLE));

        Log.e("", "File Path :" + videoPath);
        Log.e("", "File name :" + fileName);

        AudioRenameDialog renameDialog = new AudioRenameDialog(this, getActivity(),
                getActivity().getResources(), fileName, videoPath);

        renameDialog.show();


    }

    /**
     * Calls RingtoneManager to set the currently selected file to be the
     * default for one of the available file categories
     */
    private void setAsDefaultTone() {
        Cursor c = listAdapter.getCursor();
        int isRingtone = c.getInt(c.getColumnIndexOrThrow(
                Audio.Media.IS_RINGTONE));


        // Only IS_RINGTONE decides: nonzero sets the default ringtone, anything else the default
        // notification sound. The menu offers item 6 only for ringtone or notification rows, so
        // from there the else branch means a notification row.
        if (isRingtone != 0) {
            // set as default ringtone
            RingtoneManager.setActualDefaultRingtoneUri(
                    getActivity(),
                    RingtoneManager.TYPE_RINGTONE,
                    getSelectedUri());

            Toast.makeText(getActivity(), R.string.default_ringtone_success_message,
                    Toast.LENGTH_SHORT).show();
        } else {
            // set as default notification
            RingtoneManager.setActualDefaultRingtoneUri(
                    getActivity(),
                    RingtoneManager.TYPE_NOTIFICATION,
                    getSelectedUri());

            Toast.makeText(getActivity(),
                    R.string.default_notification_success_message,
                    Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Opens EditRingActivity with the selected file
     */
    private void openRingtoneEditor() {
        Cursor videoCursor = this.listAdapter.getCursor();
        String videoPath = videoCursor.getString(videoCursor
                .getColumnIndexOrThrow(Audio.Media.DATA));
        try {
            Intent intent = new Intent(getActivity(), EditRingActivity.class);
            // Uri.parse keeps a bare path as its string form, so /a/b.mp3 is passed unchanged as
            // the filename extra; request code 1.
            intent.putExtra("filename", Uri.parse(videoPath).toString());
            startActivityForResult(intent, 1);
        } catch (Exception ignored) {
            Log.e("RingtoneMaker", "Couldn't start editor");
        }
    }

    /**
     * Prompts the user to confirm whether they want to delete the selected file
     */
    private void confirmDelete() {
        Cursor c = listAdapter.getCursor();
        CharSequence title;
        CharSequence message = getResources().getText(R.string.confirm_delete_ringtonemaker);


        // The title follows the first nonzero flag in the order ringtone, alarm, notification,
        // music, so a row flagged both alarm and music gets the alarm title.
        if (c.getInt(c.getColumnIndexOrThrow(
                Audio.Media.IS_RINGTONE)) != 0) {
            title = getResources().getText(R.string.delete_ringtone);
        } else if (c.getInt(c.getColumnIndexOrThrow(
                Audio.Media.IS_ALARM)) != 0) {
            title = getResources().getText(R.string.delete_alarm);
        } else if (c.getInt(c.getColumnIndexOrThrow(
                Audio.Media.IS_NOTIFICATION)) != 0) {
            title = getResources().getText(R.string.delete_notification);
        } else if (c.getInt(c.getColumnIndexOrThrow(
                Audio.Media.IS_MUSIC)) != 0) {
            title = getResources().getText(R.string.delete_music);
        } else {
            // Default to a generic audio title
            title = getResources().getText(R.string.delete_audio);
        }

        // Cancelable, unlike the error dialog; only the positive button reaches deleteFile through
        // ConfirmDeleteListener, while cancel and back do nothing.
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.delete_ok_button,
                        new ConfirmDeleteListener(this))
                .setNegativeButton(R.string.delete_cancel_button,
                        new CancelDeleteListener(this))
                .setCancelable(true)
                .show();
    }

    /**
     * delete media file
     */
    final void deleteFile() {
        Cursor c = listAdapter.getCursor();
        String selectedFile = c.getString(c.getColumnIndexOrThrow(Audio.Media.DATA));
        // The thumbnail name is the file name without its folder or last extension:
        // /x/music/song.mp3 gives song, looked up as song.jpg.
        String thumbName = selectedFile.substring(selectedFile.lastIndexOf("/") + 1);
        thumbName = thumbName.substring(0, thumbName.lastIndexOf("."));

        try {
            // With external storage mounted the thumbnail sits under Android/data/<package> there,
            // otherwise in the app's internal files directory; any error while removing it is
            // ignored so it never blocks deleting the audio.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                thumbnailFile = new File(Environment.getExternalStorageDirectory()
                        + "/Android/data/"
                        + getActivity().getPackageName(), thumbName + ".jpg");
            } else {
                thumbnailFile = new File(getActivity().getFilesDir(), thumbName + ".jpg");
            }

            if (thumbnailFile.exists()) {
                thumbnailFile.delete();
            }
        } catch (Exception ignored) {
        }
        File video = new File(selectedFile);
        // A failed delete shows the error dialog, whose OK button finishes the activity, and keeps
        // the MediaStore row; the list is refreshed either way.
        if (!video.delete()) {
            showErrorDialog(
                    getResources().getText(R.string.delete_failed));
        } else {
            // Only once the file is gone is its MediaStore row removed, addressed by the current
            // row's content URI.
            getActivity().getContentResolver().delete(getSelectedUri(), null, null);
        }
        mediaCursor.requery();
        listAdapter.notifyDataSetChanged();
    }

    /*
     * Content URI of the currently selected row
     */
    private Uri getSelectedUri() {
        // Appends the row's _ID to the external audio content URI, so _ID 42 yields a URI ending
        // in /42.
        Cursor c = listAdapter.getCursor();
        long id = c.getLong(c.getColumnIndex(Audio.Media._ID));
        return ContentUris.withAppendedId(Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    public void shareFile() {
        Cursor videoCursor = listAdapter.getCursor();
        String videoPath = videoCursor.getString(videoCursor
                .getColumnIndexOrThrow(Audio.Media.DATA));
        Log.e("", "File Path :" + videoPath);

        try {
            // Shares the file through the app's FileProvider; any error is swallowed without a
            // message.
            Uri shareVideoUri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".fileprovider", new File(videoPath));
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("audio/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareVideoUri);
            startActivity(Intent.createChooser(shareIntent, "Share File"));
        } catch (Exception ignored) {
        }

    }

    /**
     * Unlike the menu actions this takes an explicit position: getItem moves the adapter's cursor
     * to index and returns it, and that row's DATA path goes to VideoViewActivity with request
     * code 99.
     */
    public void playVideoAt(int index) {
        try {

            Cursor videoCursor = (Cursor) listAdapter.getItem(index);
            String videoPath = videoCursor.getString(videoCursor
                    .getColumnIndexOrThrow(Audio.Media.DATA));
            Log.e("","Position"+index);
            Log.e("","Path"+videoPath);

            Intent intent = new Intent(getActivity(),
                    VideoViewActivity.class);
            intent.putExtra("videourl", videoPath);
            intent.putExtra("position", index);
            intent.putExtra("isfrommain",false);

            startActivityForResult(intent, 99);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The header shows the TITLE of the row the adapter's cursor currently points at.
        Cursor c = listAdapter.getCursor();
        String name = c.getString(c.getColumnIndexOrThrow(
                Audio.Media.TITLE));

        // Use LayoutInflator to set the header
        LayoutInflater lf = getActivity().getLayoutInflater();
        View header = lf.inflate(R.layout.popup_title, null);
        TextView title = (TextView) header.findViewById(R.id.txt_display_title);
        title.setText(name);

        menu.setHeaderView(header);

        // Item ids: 4 edit, 5 delete, 6 set as default, 8 share, 9 rename
        menu.add(0, 4, 0, R.string.context_menu_edit);
        menu.add(0, 5, 0, R.string.context_menu_delete);
        menu.add(0, 8, 0, R.string.context_menu_share);
        menu.add(0, 9, 0, R.string.context_menu_rename);
        // Item 6 is added only for ringtone or notification rows, labelled to match, mirroring the
        // branch taken in setAsDefaultTone.
        if (c.getInt(c.getColumnIndexOrThrow(Audio.Media.IS_RINGTONE)) != 0) {
            menu.add(0, 6, 0, R.string.context_menu_default_ringtone);
        } else if (c.getInt(c.getColumnIndexOrThrow(Audio.Media.IS_NOTIFICATION)) != 0) {
            menu.add(0, 6, 0, R.string.context_menu_default_notification);
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem aItem) {
        // Handled ids return true to consume the event; any other id goes to the superclass.
        switch (aItem.getItemId()) {
            case 4:
                openRingtoneEditor();
                break;
            case 5:
                confirmDelete();
                break;
            case 6:
                setAsDefaultTone();
                break;
            case 7:
                openContactChooser(aItem);
                break;
            case 8:
                shareFile();
                break;
            case 9:
                renameSelected();
                Log.e("", "Click Here  Rename::");
                break;
            default:
                return super.onContextItemSelected(aItem);

        }
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragement_mp3, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview);
        // mediaCursor must already be set by onAttach; managing it ties its deactivate, requery
        // and close to the activity's lifecycle.
        getActivity().startManagingCursor(mediaCursor);
        Log.e("", "==count" + mediaCursor.getCount());
        // Three columns map to row_title and are bound in array order, so unless the view binder
        // takes them, TITLE, bound last, is the text left showing; _ID goes to both row_icon and
        // row_options_button.
        listAdapter = new AlternatingRowAdapter(this, getActivity(),
                R.layout.row_select_audio,
                mediaCursor,
                new String[]{Audio.Media.ARTIST, Audio.Media.ALBUM, Audio.Media.TITLE, Audio.Media._ID, Audio.Media._ID},
                new int[]{R.id.row_title, R.id.row_title, R.id.row_title, R.id.row_icon, R.id.row_options_button});

        adView = (AdView)rootView.findViewById(R.id.adView);
        // The request is marked for child-directed treatment.
        adView.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());
        listView.setAdapter(listAdapter);
        // Lets focusable children inside a row, such as the options button, receive focus.
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(new ItemClickListener(this));

        // AudioOptionsButtonBinder takes part in binding every row from here on.
        listAdapter.setViewBinder(new AudioOptionsButtonBinder(this));
        // Lets a long press on a row open the menu built in onCreateContextMenu.
        registerForContextMenu(listView);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
