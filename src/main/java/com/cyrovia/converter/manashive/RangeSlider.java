package com.cyrovia.converter.manashive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two-thumb range slider. Skeleton: completed by the convert issue.
 */
public class RangeSlider extends View {
    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarChangeListener(RangeChangeListener listener) {
    }

    public void setMaxValue(int max) {
    }

    public void setLeftProgress(int progress) {
    }

    public void setRightProgress(int progress) {
    }

    public void setProgressMinDiff(int diff) {
    }

    public int getSelectedThumb() {
        return 0;
    }

    public int getLeftProgress() {
        return 0;
    }

    public int getRightProgress() {
        return 0;
    }

    public void setPosition(int position) {
    }

    public void setSliceBlocked(boolean blocked) {
    }

    public void refresh() {
    }
}
