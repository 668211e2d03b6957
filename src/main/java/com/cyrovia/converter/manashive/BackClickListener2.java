package com.cyrovia.converter.manashive;

import android.view.View;

/**
 * Back button for ConvertHiveVideo; it behaves like the system back key.
 */
class BackClickListener2 implements View.OnClickListener {
    final ConvertHiveVideo activity;

    BackClickListener2(ConvertHiveVideo convertHiveVideo){
        this.activity = convertHiveVideo;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
