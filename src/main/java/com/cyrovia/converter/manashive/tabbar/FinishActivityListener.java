/*
 * Finishes the fragment's host activity when the dialog button is pressed. The fragment's error
 * dialog uses it, so acknowledging an error also closes the screen.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {

    final RingtoneListFragment fragment;

    FinishActivityListener(RingtoneListFragment ringtoneListFragment) {
        this.fragment = ringtoneListFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.getActivity().finish();
    }
}
