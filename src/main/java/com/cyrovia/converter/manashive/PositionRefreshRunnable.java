/*
 * Repeating task that writes the current start and end pixel positions into their time fields as
 * formatted text, then re-posts refreshTask after 100 ms.
 */
package com.cyrovia.converter.manashive;

class PositionRefreshRunnable implements Runnable {
    final EditRingActivity activity;

    PositionRefreshRunnable(EditRingActivity editRingActivity) {
        this.activity = editRingActivity;
    }

    @Override
    public void run() {
        // A field is rewritten only when its pixel changed since the last write and the field
        // lacks focus, so text being typed is not overwritten.
        if (!(this.activity.startPixel == this.activity.lastStartPixel || this.activity.startText.hasFocus())) {
            this.activity.startText.setText(this.activity.formatTime(this.activity.startPixel));
            this.activity.lastStartPixel = this.activity.startPixel;
        }
        if (!(this.activity.endPixel == this.activity.lastEndPixel || this.activity.endText.hasFocus())) {
            this.activity.endText.setText(this.activity.formatTime(this.activity.endPixel));
            this.activity.lastEndPixel = this.activity.endPixel;
        }
        this.activity.handler.postDelayed(this.activity.refreshTask, 100);
    }
}
