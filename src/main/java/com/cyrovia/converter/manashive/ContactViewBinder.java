/*
 * Sets the visibility of contact-row indicator views from cursor columns and lets the adapter bind
 * every other column as usual. The custom-ringtone marker shows only when that column holds a
 * non-empty string, and the starred marker only when the starred column reads "1".
 */
package com.cyrovia.converter.manashive;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.SimpleCursorAdapter;

class ContactViewBinder implements SimpleCursorAdapter.ViewBinder {
    final ConverterContactActivity activity;

    ContactViewBinder(ConverterContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        String colName = cursor.getColumnName(columnIndex);
        String value = cursor.getString(columnIndex);

        if (colName.equals(ContactsContract.Contacts.CUSTOM_RINGTONE)) {
            if ((value == null) || (value.length() <= 0)) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            // Returning true tells the adapter this view is handled, so no text is bound into it.
            return true;
        } else if (colName.equals(ContactsContract.Contacts.STARRED)) {
            if ((value == null) || !value.equals("1")) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            return true;
        }

        // False makes the adapter fall back to its default binding for this column.
        return false;
    }
}
