/*
 * Opens the home launcher activity and finishes the splash screen, so pressing back from home does
 * not return to the splash.
 */
package com.cyrovia.converter.manashive;

import android.content.Intent;

class SplashNavigator implements Runnable {
    final ConverterSplashScreen screen;

    SplashNavigator(ConverterSplashScreen screen) {
        this.screen = screen;
    }

    public void run() {
        Intent gotoLauncher = new Intent(screen, ConverterHomeLuncher.class);
        screen.startActivity(gotoLauncher);
        screen.finish();
    }
}
