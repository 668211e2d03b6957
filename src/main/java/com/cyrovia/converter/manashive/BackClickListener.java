/*
 * Click listener that forwards each click to the video screen's onBackPressed, so it behaves like
 * the system back key.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ConvertHiveVideo video;

    BackClickListener(ConvertHiveVideo video) {
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        video.onBackPressed();
    }
}
