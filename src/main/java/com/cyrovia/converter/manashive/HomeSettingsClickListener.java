/*
 * Opens the AppSettings screen from the home activity on tap. The home activity is not finished,
 * so pressing back returns to it.
 */
package com.cyrovia.converter.manashive;

import android.content.Intent;
import android.view.View;

import com.cyrovia.converter.manashive.settings.AppSettings;

class HomeSettingsClickListener implements View.OnClickListener {
    final ConverterHomeLuncher luncher;

    HomeSettingsClickListener(ConverterHomeLuncher luncher) {
        this.luncher = luncher;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(luncher, AppSettings.class);
        luncher.startActivity(intent);
    }
}
