package com.cyrovia.converter.manashive;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class HomeRateClickListener implements View.OnClickListener {
    final ConverterHomeLuncher luncher;

    HomeRateClickListener(ConverterHomeLuncher luncher) {
        this.luncher = luncher;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + luncher.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // On devices with no app for market links, the ActivityNotFoundException is swallowed
            // and the tap does nothing.
            luncher.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
