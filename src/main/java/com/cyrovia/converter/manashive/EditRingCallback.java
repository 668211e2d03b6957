/*
 * Passes a RefreshListener's onRefresh through to the editing activity's refreshView.
 */
package com.cyrovia.converter.manashive;

import com.ringmaker.view.RefreshListener;

class EditRingCallback implements RefreshListener {
    final EditRingActivity activity;

    EditRingCallback(EditRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshView();
    }
}
