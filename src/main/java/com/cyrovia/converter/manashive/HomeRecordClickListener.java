/*
 * On a click, starts EditRingActivity from the ConverterHomeLuncher given at construction, with
 * the extra "filename" set to the fixed word "record" instead of a file path.
 */
package com.cyrovia.converter.manashive;

import android.content.Intent;
import android.view.View;

class HomeRecordClickListener implements View.OnClickListener {
    final ConverterHomeLuncher luncher;

    HomeRecordClickListener(ConverterHomeLuncher luncher) {
        this.luncher = luncher;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(luncher, EditRingActivity.class);
        intent.putExtra("filename", "record");
        luncher.startActivity(intent);
    }
}
