/*
 * A SimpleCursorAdapter that gives list rows alternating backgrounds by position. Cursor-to-view
 * binding is otherwise left to the superclass and any view binder set on it.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import com.cyrovia.converter.manashive.R;

class StripedCursorAdapter extends SimpleCursorAdapter {

    final RingtoneListFragment fragment;

    StripedCursorAdapter(RingtoneListFragment ringtoneListFragment, Context context, int layout, Cursor cursor, String[] from, int[] to) {
        super(context, layout, cursor, from, to);
        this.fragment = ringtoneListFragment;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        View view = super.getView(i, convertView, parent);
        // The background is set on every call because recycled row views may carry the other
        // stripe. Even positions such as 0 and 2 get list_grid, and odd positions get
        // list_grid_white.
        if (i % 2 == 0) {
            view.setBackgroundResource(R.mipmap.list_grid);
        } else {
            view.setBackgroundResource(R.mipmap.list_grid_white);
        }
        return view;
    }
}
