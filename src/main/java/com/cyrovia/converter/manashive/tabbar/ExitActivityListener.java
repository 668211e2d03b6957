/*
 * OK-button handler for the fragment's error dialog that finishes the hosting activity; the
 * fragment must still be attached, since getActivity is used.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.DialogInterface;

class ExitActivityListener implements DialogInterface.OnClickListener {
    final AudioListFragment owner;

    ExitActivityListener(AudioListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int aWhich) {
        owner.getActivity().finish();
    }
}
