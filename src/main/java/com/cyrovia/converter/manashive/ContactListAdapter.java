/*
 * Extends the standard cursor adapter so every row it builds and binds also gets a striped
 * background that alternates by row position.
 */
package com.cyrovia.converter.manashive;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

class ContactListAdapter extends SimpleCursorAdapter {
    final ConverterContactActivity activity;

    ContactListAdapter(ConverterContactActivity activity, Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        // Even positions (0, 2, 4…) get the list_grid image and odd ones plain white. Both
        // branches set a background because a recycled convertView would otherwise keep the
        // previous row's stripe.
        if ((position % 2) == 0) {
            view.setBackgroundResource(R.mipmap.list_grid);
        } else {
            view.setBackgroundResource(android.R.color.white);
        }

        return view;
    }
}
