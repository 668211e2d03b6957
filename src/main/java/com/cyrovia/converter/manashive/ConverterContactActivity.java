/*
 * Lists every contact sorted by display name, showing its custom ringtone and starred flag, and
 * gives the tapped contact the ringtone from the "mp3Uri" extra. A contacts provider cursor feeds
 * ContactListAdapter, ContactViewBinder formats the three bound columns, and
 * ContactItemClickListener calls selectContact. selectContact reads the id and name from the
 * adapter's cursor rather than taking them as arguments, then writes the ringtone and finishes.
 */
package com.cyrovia.converter.manashive;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Lists the contacts and gives the tapped one the ringtone of the `mp3Uri` extra.
 */
public class ConverterContactActivity extends Activity {
    ContactListAdapter adapter;
    Uri ringtoneUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contacts);
        ringtoneUri = Uri.parse(getIntent().getStringExtra("mp3Uri"));
        // The projection includes _ID, which a CursorAdapter needs, along with the columns bound
        // to the row views and read in selectContact.
        Cursor cursor = getContentResolver().query(Contacts.CONTENT_URI,
                new String[] {Contacts._ID, Contacts.DISPLAY_NAME, Contacts.CUSTOM_RINGTONE, Contacts.STARRED},
                null, null, Contacts.DISPLAY_NAME + " ASC");
        // from and to pair up by position: CUSTOM_RINGTONE to row_ringtone, STARRED to
        // row_starred, DISPLAY_NAME to row_display_name; the final 0 passes no flags.
        adapter = new ContactListAdapter(this, this, R.layout.row_contact, cursor,
                new String[] {Contacts.CUSTOM_RINGTONE, Contacts.STARRED, Contacts.DISPLAY_NAME},
                new int[] {R.id.row_ringtone, R.id.row_starred, R.id.row_display_name}, 0);
        adapter.setViewBinder(new ContactViewBinder(this));
        ListView contactList = (ListView) findViewById(R.id.contact_list);
        contactList.setAdapter(adapter);
        contactList.setOnItemClickListener(new ContactItemClickListener(this));
    }

    /** Sets the tapped contact's custom ringtone, tells the user and finishes. */
    void selectContact() {
        // The list asked the adapter for the tapped row's id, which moved the cursor to that row.
        Cursor cursor = adapter.getCursor();
        ContentValues values = new ContentValues();
        values.put(Contacts.CUSTOM_RINGTONE, ringtoneUri.toString());
        // The contact's URI is the contacts URI with its _ID appended; the update writes only
        // CUSTOM_RINGTONE.
        getContentResolver().update(Uri.withAppendedPath(Contacts.CONTENT_URI,
                cursor.getString(cursor.getColumnIndexOrThrow(Contacts._ID))), values, null, null);
        // The success text is the string resource and the contact's display name, joined by a
        // space.
        Toast.makeText(this, getString(R.string.contact_ringtone_success) + " "
                + cursor.getString(cursor.getColumnIndexOrThrow(Contacts.DISPLAY_NAME)), Toast.LENGTH_SHORT).show();
        finish();
    }
}
