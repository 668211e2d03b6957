/*
 * Starts the VideoListFragement screen from the home activity on tap. If the home activity's
 * interstitial ad has already loaded, it is shown over that screen; otherwise the tap only
 * navigates.
 */
package com.cyrovia.converter.manashive;

import android.content.Intent;
import android.view.View;

import com.cyrovia.converter.manashive.tabbar.VideoListFragement;

class HomeVideoListClickListener implements View.OnClickListener {
    final ConverterHomeLuncher luncher;

    HomeVideoListClickListener(ConverterHomeLuncher luncher) {
        this.luncher = luncher;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(luncher, VideoListFragement.class);
        luncher.startActivity(intent);
        if (luncher.interstitialAd.isLoaded()) {
            luncher.interstitialAd.show();
        }
    }
}
