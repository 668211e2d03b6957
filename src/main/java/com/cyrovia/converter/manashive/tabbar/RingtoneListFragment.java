/*
 * Lists the audio files in the app's ringtones folder from the media store, newest first. It
 * offers per-row actions through a context menu: edit, delete, share, rename, set as default and
 * contact assignment. onAttach runs the query, so the cursor exists before onCreateView wraps it
 * in a StripedCursorAdapter and registers the list for context menus. The context-menu actions
 * read whatever row the adapter's cursor is currently positioned on rather than an explicit list
 * index. openVideoAt moves that cursor, because CursorAdapter.getItem positions it. Package
 * listener classes call back into deleteRingtone, openVideoAt and getActivity.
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

public class RingtoneListFragment extends Fragment {
    /**
     * Static, so every newInstance call overwrites it for all instances.
     */
    static Context appContext;
    AdView mainAdView;
    /**
     * Created by queryRingtones in onAttach, managed by the activity from onCreateView, and
     * requeried after a delete.
     */
    Cursor cursor;
    SimpleCursorAdapter adapter;
    ListView listView;

    /**
     * Holds the artwork path last computed by deleteRingtone.
     */
    File artworkFile;


    /**
     * Stores the page index under "ARG_PAGE" in the arguments bundle and records the context
     * statically.
     */
    public static Fragment newInstance(int i, Context appContext) {

        Bundle arguments = new Bundle();
        arguments.putInt("ARG_PAGE", i);
        RingtoneListFragment fragment = new RingtoneListFragment();
        fragment.setArguments(arguments);
        RingtoneListFragment.appContext = appContext;
        return fragment;
    }

    /**
     * show error dialog box
     */
    private void showErrorDialog(CharSequence message) {
        // Not cancelable, and its only button goes through FinishActivityListener. Dismissing an
        // error therefore ends the host activity.
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getText(R.string.alert_title_failure))
                .setMessage(message)
                .setPositiveButton(R.string.alert_ok_button, new FinishActivityListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * launch contact picker to select a contact for this ringtone
     */
    private boolean launchContactPicker(MenuItem item) {
        // Passes the selected row's content URI as the string extra "mp3Uri" with request code 2.
        // A launch failure is only logged, and the method returns true either way.
        try {
            // launch the activity
            Intent intent = new Intent(getActivity(), ConverterContactActivity.class);
            intent.putExtra("mp3Uri", getSelectedUri().toString());
            startActivityForResult(intent, 2);
        } catch (Exception e1) {
            Log.e("RintonrMaker", "Couldn't open Choose Contact window");
        }
        return true;
    }

    /**
     * Query the media store for audio files in the ringtones folder
     */
    private Cursor queryRingtones() {

        // Example: if folder_name is "Tones", the DATA filter becomes "%Tones/ringtones%". That
        // matches any path containing this segment, not only paths that start with it.
        String foldername = getResources().getString(R.string.folder_name) + "/ringtones";
        Uri client = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        String[] strings = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.IS_RINGTONE,
                MediaStore.Audio.Media.IS_ALARM,
                MediaStore.Audio.Media.IS_NOTIFICATION,
                MediaStore.Audio.Media.IS_MUSIC
        };

        String where = MediaStore.Audio.Media.ARTIST + " like '" + foldername + "%'";
        String searchFor = "%" + (foldername) + "%";
        // The pattern is bound as a selection argument. Sorting by DATE_ADDED descending puts the
        // newest file first.
        return getActivity().getContentResolver().query(client, strings, MediaStore.Audio.Media.DATA + " like ? ", new String[]{searchFor}, MediaStore.Audio.Media.DATE_ADDED + " DESC");
    }

    /**
     * show rename dialog
     */
    private void showRenameDialog() {
        // The title becomes the dialog's prefilled name and DATA becomes the original path to
        // rename.
        Cursor c = adapter.getCursor();

        String data = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
        String title = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
        Log.e("", "File Path :" + data);
        Log.e("", "File name :" + title);

        new RenameDialog(this, getActivity(), getActivity().getResources(), title, data).show();
    }

    /**
     * set as default ringtone or notification
     */
    private void setAsDefaultRingtone() {


        Cursor c = adapter.getCursor();
        // A nonzero IS_RINGTONE sets the default ringtone. Any other row sets the default
        // notification, but onCreateContextMenu only offers this action for ringtone or
        // notification rows.
        if (c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE)) != 0) {
            // set the default ringtone
            RingtoneManager.setActualDefaultRingtoneUri(
                    getActivity(),
                    RingtoneManager.TYPE_RINGTONE,
                    getSelectedUri());

            Toast.makeText(getActivity(), R.string.default_ringtone_success_message, Toast.LENGTH_SHORT).show();

        } else {

            // set the default notification
            RingtoneManager.setActualDefaultRingtoneUri(
                    getActivity(),
                    RingtoneManager.TYPE_NOTIFICATION,
                    getSelectedUri());
            Toast.makeText(getActivity(), R.string.default_notification_success_message, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * open editor for mp3 file
     */
    private void openEditor() {
        Log.e("", "Editing Ring ::");

        Cursor c = adapter.getCursor();
        String filePath = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

        try {
            Intent intent = new Intent(getActivity(), EditRingActivity.class);
            // The file path is passed as the "filename" string with request code 1. If the editor
            // can't start, the error is logged and nothing else happens.
            intent.putExtra("filename", Uri.parse(filePath).toString());
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            Log.e("RingtoneMaker", "Couldn't start editor");
        }
    }

    /**
     * display the confirmation dialog for file deletion
     */
    private void confirmDelete() {
        Cursor c = adapter.getCursor();
        CharSequence msg = getResources().getText(R.string.confirm_delete_ringtonemaker);
        // build the dialog title
        CharSequence title;
        // The flags are checked in the order ringtone, alarm, notification, music, and the first
        // nonzero one wins. A row flagged as both alarm and notification gets the alarm title.
        // Music rows reuse the ringtone title.
        if (c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE)) != 0) {
            title = getResources().getText(R.string.delete_ringtone);
        } else if (c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_ALARM)) != 0) {
            title = getResources().getText(R.string.delete_alarm);
        } else if (c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_NOTIFICATION)) != 0) {
            title = getResources().getText(R.string.delete_notification);
        } else if (c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_MUSIC)) != 0) {
            title = getResources().getText(R.string.delete_ringtone);
        } else {
            title = getResources().getText(R.string.delete_audio);
        }

        // Cancelable. The positive button reaches deleteRingtone through DeleteConfirmListener,
        // and the negative button does nothing.
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.delete_ok_button, new DeleteConfirmListener(this))
                .setNegativeButton(R.string.delete_cancel_button, new DeleteCancelListener(this))
                .setCancelable(true)
                .show();
    }

    /**
     * delete an audio file
     */
    final void deleteRingtone() {
        Cursor c = adapter.getCursor();
        String data = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
        // Example: "/sdcard/Tones/ringtones/song.mp3" gives the file name "song.mp3" and the base
        // name "song", so the artwork looked for is "song.jpg".
        String filename = data.substring(data.lastIndexOf("/") + 1);
        String sub = filename.substring(0, filename.lastIndexOf("."));

        try {
            String status = Environment.getExternalStorageState();
            // When external storage is mounted, the artwork is looked for under
            // Android/data/<package> on external storage, otherwise in the app's internal files
            // directory.
            if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
                artworkFile = new File(Environment.getExternalStorageDirectory()
                        + "/Android/data/" + getActivity().getPackageName(),
                        sub + ".jpg");
            } else {
                artworkFile = new File(getActivity().getFilesDir(), sub + ".jpg");
            }
            // Missing artwork is skipped, and any exception is swallowed, so deleting the audio
            // file proceeds regardless.
            if (artworkFile != null && artworkFile.exists()) {
                artworkFile.delete();
            }
        } catch (Exception e) {
            // removing the artwork is best effort
        }


        // A failed delete shows the error dialog, whose button finishes the activity, and keeps the
        // media store row.
        File f2 = new File(data);
        if (!f2.delete()) {
            showErrorDialog(getResources().getText(R.string.delete_failed));
        } else {
            // On success, the media store row for the same cursor row is removed by its content
            // URI.
            getActivity().getContentResolver().delete(getSelectedUri(), null, null);
        }
        // Requerying refreshes the shared cursor, and notifyDataSetChanged redraws the list. This
        // runs after both success and failure.
        cursor.requery();
        adapter.notifyDataSetChanged();
    }

    /**
     * get the selected uri
     */
    private Uri getSelectedUri() {
        Cursor c = adapter.getCursor();
        // Builds the content URI from the row's _ID, for example id 42 gives EXTERNAL_CONTENT_URI
        // with "/42" appended.
        long id = c.getLong(c.getColumnIndex(MediaStore.Audio.Media._ID));
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * share an mp3 file
     */
    public void shareRingtone() {
        Cursor c = adapter.getCursor();
        String filename = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
        Log.e("", "File Path :" + filename);
        try {
            // The authority is the package name plus ".fileprovider". getUriForFile throws if no
            // matching provider covers the path, and that exception is swallowed below.
            Uri uri = FileProvider.getUriForFile(getActivity(),
                    getActivity().getPackageName() + ".fileprovider", new File(filename));
            // Create the Intent object
            Intent share = new Intent(Intent.ACTION_SEND);
            // Set MIME type of the file to be shared..filter applications based on it
            share.setType("audio/*");
            // Add file path
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // Trigger the share intent
            startActivity(Intent.createChooser(share, "Share File"));
        } catch (Exception e) {
            // sharing is best effort
        }

    }

    /**
     * Launches VideoViewActivity for the row at the given list position, with request code 99. Any
     * failure, including a bad index, is silently ignored.
     */
    public void openVideoAt(int index) {
        try {
            // getItem moves the adapter's cursor to this position and returns it. Later
            // context-menu actions therefore see this row.
            Cursor c = (Cursor) adapter.getItem(index);
            String filename = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

            Log.e("", "Position" + index);
            Log.e("", "Path" + filename);

            Intent openVideo = new Intent(getActivity(), VideoViewActivity.class);

            openVideo.putExtra("videourl", filename);
            openVideo.putExtra("position", index);
            openVideo.putExtra("isfrommain", false);
            startActivityForResult(openVideo, 99);

        } catch (Exception e) {
            // opening the player is best effort
        }
    }


    @Override
    public void onAttach(Activity activity) {
        // The query runs here so that onCreateView, which reads cursor.getCount(), always has a
        // cursor.
        super.onAttach(activity);
        // Querying media files
        cursor = queryRingtones();
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // These ids match the items added in onCreateContextMenu: 4 edit, 5 delete, 6 set default,
        // 8 share, 9 rename. Id 7 opens the contact picker. Unknown ids go to the superclass.
        switch (item.getItemId()) {

            case 4:
                openEditor();
                break;
            case 5:
                confirmDelete();
                break;
            case 6:
                setAsDefaultRingtone();
                break;
            case 7: {
                launchContactPicker(item);
            }
            break;

            case 8: {
                shareRingtone();
            }
            break;

            case 9: {
                showRenameDialog();
                Log.e("", "Click Here  Rename::");
            }
            break;
            default:
                return super.onContextItemSelected(item);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View arg1, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, arg1, menuInfo);

        // The menu header shows the title of the row the cursor currently points at.
        Cursor c = adapter.getCursor();

        String title = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));

        LayoutInflater titleMaker = getActivity().getLayoutInflater();
        View titleView = titleMaker.inflate(R.layout.popup_title, null);
        TextView txtTitle = (TextView) titleView.findViewById(R.id.txt_display_title);
        txtTitle.setText(title);
        menu.setHeaderView(titleView);

        menu.add(0, 4, 0, R.string.context_menu_edit);
        menu.add(0, 5, 0, R.string.context_menu_delete);

        menu.add(0, 8, 0, R.string.context_menu_share);

        menu.add(0, 9, 0, R.string.context_menu_rename);

        // the "set as default" option only applies to ringtones and notifications
        if (c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE)) != 0) {
            menu.add(0, 6, 0, R.string.context_menu_default_ringtone);
        } else if (c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_NOTIFICATION)) != 0) {
            menu.add(0, 6, 0, R.string.context_menu_default_notification);
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragement_ringtone, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview);
        // The activity manages the cursor's lifecycle, deactivating and requerying it with its own
        // state changes.
        getActivity().startManagingCursor(cursor);
        Log.e("", "==count" + cursor.getCount());
        // ARTIST, ALBUM and TITLE are bound to row_title in that order, so the title text is set
        // last and is what shows. _ID goes to the icon and to the options button.
        // OptionsButtonBinder handles the options button.
        adapter = new StripedCursorAdapter(this, getActivity(), R.layout.row_select_audio,
                cursor, new String[]{
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media._ID}
                , new int[]{
                R.id.row_title,
                R.id.row_title,
                R.id.row_title,
                R.id.row_icon,
                R.id.row_options_button});
        listView.setAdapter(adapter);
        // allows the listview items to receive events
        listView.setItemsCanFocus(true);

        // add listener to handle item click events
        listView.setOnItemClickListener(new RingtoneItemClickListener(this));


        mainAdView = (AdView) rootView.findViewById(R.id.adView);
        // The ad request is tagged for child-directed treatment.
        AdRequest adRequest = new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .build();
        mainAdView.loadAd(adRequest);

        // hook the buttons
        adapter.setViewBinder(new OptionsButtonBinder(this));

        // Registers the list for context menus; onCreateContextMenu builds the menu.
        registerForContextMenu(listView);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
