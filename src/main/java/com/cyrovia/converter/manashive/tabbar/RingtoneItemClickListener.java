/*
 * Forwards a tapped list row's position to the fragment, which opens the player for that row. The
 * position is also logged.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class RingtoneItemClickListener implements AdapterView.OnItemClickListener {

    final RingtoneListFragment fragment;

    RingtoneItemClickListener(RingtoneListFragment ringtoneListFragment) {
        this.fragment = ringtoneListFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Log.e("", "position " + position);
        this.fragment.openVideoAt(position);
    }
}
