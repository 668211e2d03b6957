/*
 * Handles a tap on a row's options button by asking the host activity to open a context menu for
 * that button. It reaches the fragment through the binder that created it.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.util.Log;
import android.view.View;

class OptionsClickListener implements View.OnClickListener {

    final OptionsButtonBinder binder;

    OptionsClickListener(OptionsButtonBinder optionsButtonBinder) {
        this.binder = optionsButtonBinder;
    }

    @Override
    public void onClick(View view) {
        Log.e("", "==Click on open view");
        this.binder.fragment.getActivity().openContextMenu(view);
    }
}
