/*
 * Handles a confirm click in the rename dialog: an empty name shows an alert, otherwise the file
 * is moved to the typed name inside the app's music folder, keeping the original extension. After
 * a successful rename, media-scanner broadcasts go out for both the new and old paths, and the old
 * path is also rescanned through MediaScannerConnection. If the target name already exists nothing
 * is moved. The rename dialog is dismissed on every path, including the empty-name alert and the
 * failed rename.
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

class SaveRenameListener implements View.OnClickListener {
    final AudioRenameDialog renameDialog;

    SaveRenameListener(AudioRenameDialog dialog) {
        this.renameDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.e("", "Top file name "+renameDialog.nameInput.getText().toString());
        // isEmpty checks the raw text, so a name made only of spaces passes.
        if(renameDialog.nameInput.getText().toString().isEmpty()){
            Log.e("", "==Select 1");
            new AlertDialog.Builder(renameDialog.owner.getActivity())
                    .setMessage("Enter File name !")
                    .setPositiveButton(R.string.alert_ok_button,
                            new AudioDismissDialogListener(this))
                    .setCancelable(false)
                    .show();
        }else{
            Log.e("", "==Select 2");
            Log.e("", "File name :" + renameDialog.originalName);

            String fileExt[] = renameDialog.originalName.split("\\.");
            // The extension is the text after the last dot of originalName: song.remix.mp3 gives
            // mp3, while a name with no dot yields the whole name.
            String mFileExt = fileExt[fileExt.length-1];

            // The new path is <external storage>/<folder_name>/music/<typed name>.<ext>; wrapping
            // the folder in File drops its trailing slash before one is added back, and the file
            // lands there whatever folder it came from.
            String path = new File(Environment.getExternalStorageDirectory()+"/"+renameDialog.owner.getResources().getString(R.string.folder_name)+"/music/") + "/"+renameDialog.nameInput.getText().toString() + "."+mFileExt;
            // File (or directory) with old name
            File oldFile = new File(renameDialog.originalName);
            // File (or directory) with new name
            File newFile = new File(path);

            // If the target already exists, nothing is renamed; a failed rename shows an alert.
            if (!newFile.exists()) {
                if (!oldFile.renameTo(newFile)) {
                    new AlertDialog.Builder(renameDialog.owner.getActivity())
                            .setMessage(R.string.rename_failed)
                            .setPositiveButton(R.string.alert_ok_button,
                                    new AudioDismissDialogListener(this))
                            .setCancelable(false)
                            .show();
                    renameDialog.dismiss();
                    return;
                }
                Log.e("", "File OLD : Rename :::" + oldFile);
                Log.e("", "File CH  : Rename :::" + newFile);

                // Ask the media scanner to pick up the renamed file
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(path)));
                renameDialog.owner.getActivity().sendBroadcast(intent);

                Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                i.setData(Uri.fromFile(new File(renameDialog.originalName)));
                renameDialog.owner.getActivity().sendBroadcast(i);

                // Rescan the original path
                MediaScannerConnection.scanFile(
                        renameDialog.owner.getActivity(), new String[]{renameDialog.originalName},
                        new String[]{"audio/*"}, new AudioScanCompletedListener(this));

            }
        }
        renameDialog.dismiss();
    }
}
