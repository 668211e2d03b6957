/*
 * Reads the form's name text and spinner choice at the moment the positive button is clicked and
 * forwards both to the editor as one Message.
 */
package com.cyrovia.converter.manashive;

import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Sends the save dialog's reply to the editor: obj the title, arg1 the kind.
 */
class SaveDialogListener implements DialogInterface.OnClickListener {
    final EditRingActivity editor;
    private final View form;

    SaveDialogListener(EditRingActivity editor, View form) {
        this.editor = editor;
        this.form = form;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CharSequence title = ((TextView) form.findViewById(R.id.save_name)).getText().toString();
        int kind = ((Spinner) form.findViewById(R.id.save_kind)).getSelectedItemPosition();
        // what and arg2 are 0, and a new EditorMessageHandler is built per click;
        // getSelectedItemPosition is 0-based and gives -1 when nothing is selected.
        Message.obtain(new EditorMessageHandler(editor), 0, kind, 0, title).sendToTarget();
    }
}
