/*
 * Handler for the choice made after saving, read from the message's arg1. Make-default sets this
 * uri as the system ringtone, shows a toast and exits, choose-contact passes the uri to
 * chooseContact, and any other value just exits.
 */
package com.cyrovia.converter.manashive;

import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RingtoneResultHandler extends Handler {
    final EditRingActivity activity;
    private final Uri uri;

    RingtoneResultHandler(EditRingActivity editRingActivity, Uri uri) {
        this.activity = editRingActivity;
        this.uri = uri;
    }

    @Override
    public void handleMessage(Message response) {
        switch (response.arg1) {
            case R.id.button_make_default:
                // setActualDefaultRingtoneUri needs permission to write system settings.
                RingtoneManager.setActualDefaultRingtoneUri(this.activity, RingtoneManager.TYPE_RINGTONE, this.uri);
                Toast.makeText(this.activity, R.string.default_ringtone_success_message, Toast.LENGTH_SHORT).show();
                this.activity.finish();
                // System.exit(0) after finish ends the whole process, not just this screen.
                System.exit(0);
                return;
            case R.id.button_choose_contact:
                EditRingActivity.chooseContact(this.activity, this.uri);
                return;
            default:
                this.activity.finish();
                System.exit(0);
                return;
        }
    }
}
