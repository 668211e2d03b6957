/*
 * Checks the settings screen. The path line must name the app folder under external storage. The
 * rate dialog either closes without starting anything or opens the app's store page, and it still
 * closes when no app takes that link. Each close control must finish the activity.
 */
package com.cyrovia.converter.manashive.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.cyrovia.converter.manashive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void showsFolderAndRateDialogCancelsOrRates() {
        AppSettings settings = Robolectric.buildActivity(AppSettings.class).setup().get();
        String folder = Environment.getExternalStorageDirectory().getPath() + "/VideotoMP3Converter";
        // The label must match exactly, including the "Path :- " prefix.
        assertEquals("Path :- " + folder, ((TextView) settings.findViewById(R.id.txt_path)).getText().toString());

        settings.findViewById(R.id.txt_rateus).performClick();
        // getLatestDialog gives the dialog shown most recently. It is read again after each rate
        // tap, since each tap shows a new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvCancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.txt_rateus).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvSave).performClick();
        assertFalse(dialog.isShowing());
        Intent market = shadowOf(settings).getNextStartedActivity();
        // Save starts an intent whose data is the app's own store page, compared here as a string.
        assertEquals("market://details?id=com.cyrovia.converter.manashive", market.getDataString());

        // With no app for market: links, Save closes the dialog and nothing crashes.
        shadowOf(settings.getApplication()).checkActivities(true);
        settings.findViewById(R.id.txt_rateus).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvSave).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachCloseControlFinishes() {
        int[] controls = {R.id.toolbar_title, R.id.ripple_back, R.id.ivBtnBack};
        for (int control : controls) {
            // A fresh activity is built for each control, because each click finishes the activity
            // it was made on.
            AppSettings settings = Robolectric.buildActivity(AppSettings.class).setup().get();
            settings.findViewById(control).performClick();
            assertTrue(settings.isFinishing());
        }
    }
}
