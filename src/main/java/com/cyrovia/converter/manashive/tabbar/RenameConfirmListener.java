/*
 * Handles the rename dialog's save button. It checks the typed name and builds a target path in
 * the app's ringtones folder that keeps the original extension. It then renames the file and asks
 * the media scanner to rescan both the new and the old path. An empty name or a failed rename
 * shows a non-cancelable alert. The rename dialog is dismissed on every path.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.cyrovia.converter.manashive.R;

import java.io.File;

class RenameConfirmListener implements View.OnClickListener {

    final RenameDialog dialog;

    RenameConfirmListener(RenameDialog renameDialog) {
        this.dialog = renameDialog;
    }

    @Override
    public void onClick(View arg0) {
        Log.e("", "Top file name " + this.dialog.nameField.getText().toString());

        // An empty name shows an alert and never touches the file. Execution still falls through
        // to the final dismiss, so the rename dialog closes as well.
        if (this.dialog.nameField.getText().toString().isEmpty()) {
            Log.e("", "==Select 1");
            new AlertDialog.Builder(this.dialog.fragment.getActivity())
                    .setMessage("Enter File name !")
                    .setPositiveButton(R.string.alert_ok_button, new DismissDialogListener(this))
                    .setCancelable(false)
                    .show();
        } else {

            Log.e("", "==Select 2");
            Log.e("", "File name :" + this.dialog.originalName);

            // The extension is whatever follows the last dot of the original path, for example
            // "/x/ringtones/song.mp3" gives "mp3". A path without any dot yields the whole path as
            // the type.
            String info[] = this.dialog.originalName.split("\\.");
            String type = info[info.length - 1];

            // Example: typing "tune" for that file gives "<external
            // storage>/<folder_name>/ringtones/tune.mp3", whatever folder the original file was
            // in.
            String newName = new File(Environment.getExternalStorageDirectory()
                    + "/"
                    + this.dialog.fragment.getResources().getString(R.string.folder_name)
                    + "/ringtones/") + "/" + this.dialog.nameField.getText().toString() + "." + type;

            File oldFile = new File(this.dialog.originalName);
            File newFile = new File(newName);

            // If the target already exists, nothing is renamed or scanned; a failed rename shows an
            // alert.
            if (!newFile.exists()) {

                // On failure, the rename dialog is dismissed here and the method returns early, so
                // no scans are requested.
                if (!oldFile.renameTo(newFile)) {
                    new AlertDialog.Builder(this.dialog.fragment.getActivity())
                            .setMessage(R.string.rename_failed)
                            .setPositiveButton(R.string.alert_ok_button, new DismissDialogListener(this))
                            .setCancelable(false)
                            .show();
                    this.dialog.dismiss();
                    return;
                }

                // Scanning the new path lets the media store index the renamed file, so the list
                // query can find it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(newName)));
                this.dialog.fragment.getActivity().sendBroadcast(intent);

                // The old path is scanned twice, by broadcast and through MediaScannerConnection,
                // so its stale media store entry is updated. The completion callback ignores the
                // result.
                Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        .setData(Uri.fromFile(new File(this.dialog.originalName)));
                this.dialog.fragment.getActivity().sendBroadcast(intent2);
                MediaScannerConnection.scanFile(this.dialog.fragment.getActivity(), new String[]{this.dialog.originalName}, new String[]{"audio/*"}, new ScanCompletedListener(this));
            }

        }
        this.dialog.dismiss();
    }
}
