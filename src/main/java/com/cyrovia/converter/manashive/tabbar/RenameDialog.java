/*
 * A title-less dialog that lets the user type a new name for an audio file. The field is prefilled
 * with the supplied prefix, and the original path is remembered for RenameConfirmListener. The
 * constructor wires the save and cancel buttons to RenameConfirmListener and CancelRenameListener.
 * The edit field gets a focus listener that selects all of its text. Everything is set up in the
 * constructor, so the dialog is ready as soon as show() is called.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovia.converter.manashive.R;

public class RenameDialog extends Dialog {

    /**
     * Full path of the file being renamed. RenameConfirmListener reads it to derive the extension
     * and as the rename source.
     */
    String originalName;
    private View.OnClickListener cancelListener;
    /**
     * RenameConfirmListener reads this field directly to get the new base name, without any
     * extension.
     */
    EditText nameField;
    private View.OnClickListener saveListener;
    final RingtoneListFragment fragment;

    public RenameDialog(RingtoneListFragment ringtoneListFragment, Context context, Resources res, String prefix, String originalname) {
        super(context);
        this.fragment = ringtoneListFragment;
        this.saveListener = new RenameConfirmListener(this);
        this.cancelListener = new CancelRenameListener(this);
        this.originalName = originalname;
        // The title feature must be requested before setContentView, or requestFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.file_rename);


        TextView txtTitle = (TextView) findViewById(R.id.txt_display_title);
        txtTitle.setText(R.string.file_rename);

        this.nameField = (EditText) findViewById(R.id.filename);
        // RingtoneListFragment passes the media title as the prefix, so the user edits the current
        // name.
        this.nameField.setText(prefix);
        this.nameField.setOnFocusChangeListener(new RenameFocusListener(this, ringtoneListFragment));
        findViewById(R.id.save).setOnClickListener(this.saveListener);
        findViewById(R.id.cancel).setOnClickListener(this.cancelListener);
    }
}
