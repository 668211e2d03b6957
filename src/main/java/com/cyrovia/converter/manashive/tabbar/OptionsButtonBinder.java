/*
 * Binds each list row's options button to a click listener that opens the fragment's context menu.
 * Every other view in the row is left to SimpleCursorAdapter's default binding.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import com.cyrovia.converter.manashive.R;

class OptionsButtonBinder implements SimpleCursorAdapter.ViewBinder {

    final RingtoneListFragment fragment;

    OptionsButtonBinder(RingtoneListFragment ringtoneListFragment) {
        this.fragment = ringtoneListFragment;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        // Returning false tells SimpleCursorAdapter to bind this view itself. Returning true for
        // the options button skips the default binding of its _ID column.
        if (view.getId() != R.id.row_options_button) {
            return false;
        }
        view.setOnClickListener(new OptionsClickListener(this));
        return true;
    }
}
