package com.cyrovia.converter.manashive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeAndFinishes() {
        ActivityController<ConverterSplashScreen> controller = Robolectric.buildActivity(ConverterSplashScreen.class).setup();
        ConverterSplashScreen splash = controller.get();
        assertEquals(0, shadowOf(splash).getNextStartedActivity() == null ? 0 : 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ConverterHomeLuncher.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
