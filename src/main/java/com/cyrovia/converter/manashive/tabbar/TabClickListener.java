/*
 * Switches the view pager to the page of the tab that was tapped, found by the tab's index among
 * the strip's children.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final SlidingTabLayout layout;

    TabClickListener(SlidingTabLayout slidingTabLayout) {
        this.layout = slidingTabLayout;
    }

    @Override
    public void onClick(View v) {
        int i = 0;
        // Compares by identity. A view that isn't a direct child of the strip changes nothing.
        while (i < this.layout.tabStrip.getChildCount()) {
            if (v == this.layout.tabStrip.getChildAt(i)) {
                this.layout.viewPager.setCurrentItem(i);
                return;
            }
            i++;
        }
    }
}
