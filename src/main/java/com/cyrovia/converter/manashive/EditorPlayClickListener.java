/*
 * Relays each click to togglePlayback on the EditRingActivity passed in at construction, holding
 * no other state.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

class EditorPlayClickListener implements View.OnClickListener {
    final EditRingActivity activity;

    EditorPlayClickListener(EditRingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.togglePlayback();
    }
}
