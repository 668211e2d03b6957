/*
 * Builds the home screen: five buttons, each with its own listener holding this activity, and an
 * interstitial ad that begins loading in onCreate and is kept in a package-visible field.
 */
package com.cyrovia.converter.manashive;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Home screen: Select Video, My Files, Settings, Rate and Record, with an interstitial ad.
 */
public class ConverterHomeLuncher extends Activity {
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The request is tagged for child-directed treatment; loadAd returns at once and the ad
        // arrives later.
        interstitialAd.loadAd(new AdRequest.Builder().tagForChildDirectedTreatment(true).build());

        findViewById(R.id.btnSelectVideo).setOnClickListener(new HomeSelectVideoClickListener(this));
        findViewById(R.id.btnMyFiles).setOnClickListener(new HomeVideoListClickListener(this));
        findViewById(R.id.btnSettings).setOnClickListener(new HomeSettingsClickListener(this));
        findViewById(R.id.btnRate).setOnClickListener(new HomeRateClickListener(this));
        findViewById(R.id.btnRecord).setOnClickListener(new HomeRecordClickListener(this));
    }
}
