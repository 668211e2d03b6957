/*
 * Reads MediaStore values at a cursor's current row: the _ID as a decimal string, a named int
 * column, or that int passed through ColumnFormatter. getColumnIndexOrThrow throws when the column
 * is absent.
 */
package com.cyrovia.converter.manashive.files;

import android.database.Cursor;
import android.provider.MediaStore;

public class CursorUtils {
	public static String getRowId(Cursor cursor) {
	
		long id = cursor.getLong(cursor
				.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
		return id+"";
	}

	public static String getColumnText(Cursor cursor, String columnName) {

		int value = getColumnInt(cursor, columnName);
		return ColumnFormatter.format(value);
	}

	public static int getColumnInt(Cursor cursor, String columnName) {

		return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
	}
}
