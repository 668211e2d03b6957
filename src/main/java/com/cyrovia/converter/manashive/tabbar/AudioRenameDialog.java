/*
 * The constructor builds a title-less dialog from file_rename, fills the name field and wires save
 * to SaveRenameListener, cancel to AudioCancelRenameListener and the field's focus to
 * SelectAllOnFocusListener, each built with this dialog. nameInput, originalName and owner are
 * package-private, so those helpers in the same package can read them.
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

/**
 * Rename prompt: the field starts with the title, and saving renames the file found at
 * originalName.
 */
public class AudioRenameDialog extends Dialog {

	/**
	 * Field initializers run before the constructor body, so both listeners are built before
	 * owner, originalName and nameInput are assigned.
	 */
	private View.OnClickListener saveListener = new SaveRenameListener(this);
	private View.OnClickListener cancelListener = new AudioCancelRenameListener(this);
	EditText nameInput;
	String originalName;

	final AudioListFragment owner;

	public AudioRenameDialog(AudioListFragment owner, Context aContext, Resources aResources, String fileName, String originalPath) {
		super(aContext);
		this.owner = owner;
		// originalName holds the full source path, not the display name.
		originalName = originalPath;
		// The title feature must be requested before setContentView, or the dialog throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.file_rename);
		TextView mDisplayTitle = (TextView) findViewById(R.id.txt_display_title);
		mDisplayTitle.setText(R.string.file_rename);

		
		nameInput = (EditText) findViewById(R.id.filename);
		// The field shows fileName while originalName keeps the path, so what is displayed and
		// what is renamed are given separately.
		nameInput.setText(fileName);
		nameInput.setOnFocusChangeListener(new SelectAllOnFocusListener(this, owner));
		findViewById(R.id.save).setOnClickListener(saveListener);
		findViewById(R.id.cancel).setOnClickListener(cancelListener);
	}
}
