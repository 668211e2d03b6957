/*
 * Click handler for a row's options button that opens the context menu for that view through the
 * binder's fragment and its activity.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.util.Log;
import android.view.View;

class OpenMenuClickListener implements View.OnClickListener {
	final AudioOptionsButtonBinder binder;

	OpenMenuClickListener(AudioOptionsButtonBinder binder) {
		this.binder = binder;
	}

	@Override
	public void onClick(View view) {
		Log.e("", "==Click on open view");
		binder.owner.getActivity().openContextMenu(view);
	}
}
