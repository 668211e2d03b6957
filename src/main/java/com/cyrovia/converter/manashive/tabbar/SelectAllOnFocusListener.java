/*
 * Focus handler for a rename text field: on gaining focus it enables select-all-on-focus, and on
 * both gaining and losing focus it selects the field's whole text.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.view.View;
import android.widget.EditText;

class SelectAllOnFocusListener implements View.OnFocusChangeListener {
	final AudioRenameDialog dialog;
	final AudioListFragment fragment;
	SelectAllOnFocusListener(AudioRenameDialog dialog, AudioListFragment fragment) {
		this.dialog = dialog;
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			((EditText) view).setSelectAllOnFocus(true);
		}
		((EditText) view).selectAll();
	}
}
