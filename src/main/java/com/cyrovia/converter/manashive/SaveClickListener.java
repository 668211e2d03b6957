/*
 * Each click inflates a fresh dialog_save form and hands that same form object to
 * SaveDialogListener, which reads its fields when the positive button is pressed; the negative
 * button only closes the dialog.
 */
package com.cyrovia.converter.manashive;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks the name and kind of the selection to save.
 */
class SaveClickListener implements View.OnClickListener {
    final EditRingActivity editor;

    SaveClickListener(EditRingActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        View form = View.inflate(editor, R.layout.dialog_save, null);
        new AlertDialog.Builder(editor)
                .setTitle(R.string.save_button)
                .setView(form)
                .setPositiveButton(R.string.save_ok, new SaveDialogListener(editor, form))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
