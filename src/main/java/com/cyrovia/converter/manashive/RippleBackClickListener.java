/*
 * Holds the ConvertHiveVideo given at construction and routes each click to its onBackPressed, so
 * any back handling that activity defines runs here as well.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

/**
 * Back button for ConvertHiveVideo; it behaves like the system back key.
 */
class RippleBackClickListener implements View.OnClickListener {
    final ConvertHiveVideo activity;

    RippleBackClickListener(ConvertHiveVideo convertHiveVideo){
        this.activity = convertHiveVideo;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
