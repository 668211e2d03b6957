/*
 * Writes only the editor's keepRecording field and leaves cancelled as it was, the one difference
 * from RecordCancelListener; the dialog and button index are ignored.
 */
package com.cyrovia.converter.manashive;

import android.content.DialogInterface;

/**
 * Stop: clears keepRecording, so the recorder ends and the recording is kept; nothing else is undone.
 */
final class RecordStopListener implements DialogInterface.OnClickListener {
    final EditRingActivity editor;

    RecordStopListener(EditRingActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editor.keepRecording = false;
    }
}
