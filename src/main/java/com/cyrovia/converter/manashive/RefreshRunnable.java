/*
 * Wraps the activity's updateViews call as a Runnable so it can be posted or scheduled.
 */
package com.cyrovia.converter.manashive;

class RefreshRunnable implements Runnable {
    final EditRingActivity activity;

    RefreshRunnable(EditRingActivity editRingActivity) {
        this.activity = editRingActivity;
    }

    @Override
    public void run() {
        this.activity.updateViews();
    }
}
