/*
 * Row tap handler for the audio list that logs the position and asks the fragment to play the file
 * at that list position.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final AudioListFragment owner;

	ItemClickListener(AudioListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Log.e("", "position " + position);
		owner.playVideoAt(position);
	}
}
