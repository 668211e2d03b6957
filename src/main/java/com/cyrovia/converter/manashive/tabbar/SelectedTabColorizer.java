/*
 * Tab colorizer that ignores the position and returns the selected_tab_color resource for both
 * indicator and divider, read from the VideoListFragement's resources on each call.
 */
package com.cyrovia.converter.manashive.tabbar;

import com.cyrovia.converter.manashive.R;

class SelectedTabColorizer implements TabColorizer {
	final VideoListFragement fragment;

	SelectedTabColorizer(VideoListFragement fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getIndicatorColor(int position) {
		return fragment.getResources().getColor(R.color.selected_tab_color);
	}

	@Override
	public int getDividerColor(int position) {
		return fragment.getResources().getColor(R.color.selected_tab_color);
	}
}
