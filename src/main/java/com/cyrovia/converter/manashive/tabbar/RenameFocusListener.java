/*
 * Selects all of the name field's text on focus changes, so typing replaces the prefilled name
 * instead of adding to it.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.view.View;
import android.widget.EditText;

class RenameFocusListener implements View.OnFocusChangeListener {

    final RenameDialog dialog;
    final RingtoneListFragment fragment;

    RenameFocusListener(RenameDialog renameDialog, RingtoneListFragment ringtoneListFragment) {
        this.dialog = renameDialog;
        this.fragment = ringtoneListFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // selectAll runs whether focus is gained or lost. Select-all-on-focus is enabled only on
        // gain.
        if (hasFocus) {
            ((EditText) view).setSelectAllOnFocus(true);
        }
        ((EditText) view).selectAll();
    }
}
