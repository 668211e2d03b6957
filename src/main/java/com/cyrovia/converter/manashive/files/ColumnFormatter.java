/*
 * Concatenation with an empty string gives the same text as String.valueOf, e.g. -42 yields "-42".
 */
package com.cyrovia.converter.manashive.files;

/**
 * Turns a numeric column value into its decimal text.
 */
class ColumnFormatter {

	static String format(int value) {
		return value + "";
	}
}
