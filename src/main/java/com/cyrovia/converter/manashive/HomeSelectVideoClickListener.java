/*
 * Starts SelectVideoActivity from the home screen when its control is tapped. The home activity is
 * not finished, so back returns to it.
 */
package com.cyrovia.converter.manashive;

import android.content.Intent;
import android.view.View;

class HomeSelectVideoClickListener implements View.OnClickListener {
    final ConverterHomeLuncher luncher;

    HomeSelectVideoClickListener(ConverterHomeLuncher luncher) {
        this.luncher = luncher;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(luncher, SelectVideoActivity.class);
        luncher.startActivity(intent);
    }
}
