/*
 * Forwards a tap on any row of the contact list to the activity's selectContact, whatever row,
 * view or id was tapped.
 */
package com.cyrovia.converter.manashive;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ConverterContactActivity activity;

    ContactItemClickListener(ConverterContactActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        activity.selectContact();
    }
}
