/*
 * Binds MediaStore audio rows to list row views through SimpleCursorAdapter and gives each row one
 * of two background images, chosen by whether its position is even or odd.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import com.cyrovia.converter.manashive.R;

class AlternatingRowAdapter extends SimpleCursorAdapter {
	final AudioListFragment owner;

	AlternatingRowAdapter(AudioListFragment owner, Context context, int rowViewResourceId, Cursor cursor, String[] columns, int[] resourceIds) {
		super(context, rowViewResourceId, cursor, columns, resourceIds);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The superclass reuses convertView and binds the columns; the background is then set on
		// every call in both branches, so a reused view never keeps the previous row's image.
		View rowView = super.getView(position, convertView, parent);
		// Set different background for alternating rows
		if (position % 2 == 0) {
			rowView.setBackgroundResource(R.mipmap.list_grid);
		} else {
			rowView.setBackgroundResource(R.mipmap.list_grid_white);
		}
		return rowView;
	}
}
