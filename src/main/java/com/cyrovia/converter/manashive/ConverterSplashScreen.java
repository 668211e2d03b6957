/*
 * Launch screen: onCreate starts the dots animation and posts SplashNavigator to run after
 * SPLASH_DELAY_MS (2000 ms), and onDestroy undoes both.
 */
package com.cyrovia.converter.manashive;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher: shows the animated dots for a moment, then SplashNavigator opens the home screen.
 */
public class ConverterSplashScreen extends Activity {
    static final int SPLASH_DELAY_MS = 2000;

    DotsProgressBar dotsProgressBar;
    final Handler handler = new Handler();
    final Runnable navigator = new SplashNavigator(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        dotsProgressBar = (DotsProgressBar) findViewById(R.id.dotsProgressBar);
        dotsProgressBar.start();
        handler.postDelayed(navigator, SPLASH_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        dotsProgressBar.stop();
        // Removing the pending navigator means that leaving before two seconds cancels the jump to
        // the home screen.
        handler.removeCallbacks(navigator);
        super.onDestroy();
    }
}
