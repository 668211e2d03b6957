/*
 * Handles the positive button of the delete confirmation by calling back into the fragment. The
 * fragment then deletes the audio file for the current cursor row.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final RingtoneListFragment fragment;

    DeleteConfirmListener(RingtoneListFragment ringtoneListFragment) {
        this.fragment = ringtoneListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.deleteRingtone();
    }
}
