package com.cyrovia.converter.manashive;

import android.app.Activity;

/**
 * Picks a contact for a ringtone. Skeleton: completed by the contact issue.
 */
public class ConverterContactActivity extends Activity {

    void selectContact() {
    }
}
