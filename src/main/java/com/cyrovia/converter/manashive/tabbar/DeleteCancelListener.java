/*
 * Handles the negative button of the delete confirmation. It does nothing, so the alert's own
 * button handling closes the dialog and the file stays.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final RingtoneListFragment fragment;

    DeleteCancelListener(RingtoneListFragment ringtoneListFragment) {
        this.fragment = ringtoneListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
