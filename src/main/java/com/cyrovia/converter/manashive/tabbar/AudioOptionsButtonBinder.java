/*
 * ViewBinder for the audio list's cursor rows: as each row is bound, the options button gets a new
 * OpenMenuClickListener built with this binder, and every other view is left to
 * SimpleCursorAdapter's default binding.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import com.cyrovia.converter.manashive.R;

class AudioOptionsButtonBinder implements SimpleCursorAdapter.ViewBinder {
	final AudioListFragment owner;

	AudioOptionsButtonBinder(AudioListFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
		if (view.getId() == R.id.row_options_button) {
			view.setOnClickListener(new OpenMenuClickListener(this));
			// Returning true skips the default binding of the _ID value onto the button; false
			// lets other views bind normally.
			return true;
		}
		return false;
	}
}
