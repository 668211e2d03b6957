/*
 * Checks the launch path on the main looper's fake clock. First come the splash screen's dot
 * animation and its hand-off to the home screen. Then each home button must start its screen, and
 * the rate button must give up quietly when no app takes market links.
 */
package com.cyrovia.converter.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cyrovia.converter.manashive.settings.AppSettings;
import com.cyrovia.converter.manashive.tabbar.VideoListFragement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashAnimatesThenOpensHomeAndFinishes() {
        ConverterSplashScreen splash = Robolectric.buildActivity(ConverterSplashScreen.class).setup().get();
        // Advances the looper's clock by 700 ms. The dot fields are read straight from the
        // splash's progress bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(3, splash.dotsProgressBar.position);
        // The highlighted dot turns back at the last of the five dots.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // At 1.5 s in total the dot has come back to position 2 with step -1, and no screen has
        // been started yet.
        assertEquals(2, splash.dotsProgressBar.position);
        assertEquals(-1, splash.dotsProgressBar.step);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // By 2.5 s the splash has started the home screen and is finishing, so the hand-off falls
        // between 1.5 s and 2.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ConverterHomeLuncher.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        ConverterHomeLuncher home = Robolectric.buildActivity(ConverterHomeLuncher.class).setup().get();
        // These are parallel arrays: the button at index i must open screens[i]. The variable
        // started keeps the last intent, the record button's, for the extra check after the loop.
        Class<?>[] screens = {SelectVideoActivity.class, VideoListFragement.class, AppSettings.class, EditRingActivity.class};
        int[] buttons = {R.id.btnSelectVideo, R.id.btnMyFiles, R.id.btnSettings, R.id.btnRecord};
        Intent started = null;
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        assertEquals("record", started.getStringExtra("filename"));
        home.findViewById(R.id.btnRate).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.cyrovia.converter.manashive"), rate.getData());
        // From here Robolectric throws ActivityNotFoundException for intents that no activity
        // resolves, as with the market link. The click must still return and record no intent.
        shadowOf(home.getApplication()).checkActivities(true);
        home.findViewById(R.id.btnRate).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
