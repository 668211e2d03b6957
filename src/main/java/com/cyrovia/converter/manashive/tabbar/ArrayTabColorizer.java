/*
 * Supplies tab indicator and divider colors from two arrays, cycling through each array by
 * position.
 */
package com.cyrovia.converter.manashive.tabbar;

class ArrayTabColorizer implements TabColorizer {

    private int[] indicatorColors;

    private int[] dividerColors;

    @Override
    public final int getIndicatorColor(int position) {
        // With three colors, position 4 uses index 1; an unset or empty array makes this throw.
        return indicatorColors[position % indicatorColors.length];
    }

    void setIndicatorColors(int... colors) {
        indicatorColors = colors;
    }

    @Override
    public final int getDividerColor(int position) {
        return dividerColors[position % dividerColors.length];
    }

    void setDividerColors(int... colors) {
        dividerColors = colors;
    }
}
