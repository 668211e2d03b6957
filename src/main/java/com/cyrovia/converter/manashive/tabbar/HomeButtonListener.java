/*
 * Click handler that returns to the home launcher activity: the new-task and clear-task flags drop
 * the existing task's activities, and the given VideoListFragement is then finished.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.Intent;
import android.view.View;

import com.cyrovia.converter.manashive.ConverterHomeLuncher;

class HomeButtonListener implements View.OnClickListener {
	final VideoListFragement fragment;

	HomeButtonListener(VideoListFragement fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment, ConverterHomeLuncher.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		fragment.startActivity(intent);
		fragment.finish();
	}
}
