/*
 * Callback that receives a newly selected range as its start and end values.
 */
package com.cyrovia.converter.manashive;

public interface RangeChangeListener {
    public void onRangeChanged(int start, int end);
}
