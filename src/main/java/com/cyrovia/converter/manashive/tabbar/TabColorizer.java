/*
 * Supplies divider and indicator colors, by tab position, to SlidingTabStrip.
 */
package com.cyrovia.converter.manashive.tabbar;

public interface TabColorizer {
    int getDividerColor(int position);

    int getIndicatorColor(int position);
}
