/*
 * Keeps SlidingTabLayout's tab strip in step with the view pager. Scroll progress moves the
 * strip's indicator and scrolls the tab row. Page selection snaps the indicator when no swipe is
 * in progress and marks and highlights the chosen tab. Every event is forwarded to the layout's
 * own page-change listener if one is set. Each selection also asks AppState's shared pager adapter
 * to refresh.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * The last scroll state reported by the pager, which onPageSelected reads to tell a swipe from
     * a direct jump.
     */
    private int pageScrollState;
    final SlidingTabLayout layout;

    TabPageChangeListener(SlidingTabLayout slidingTabLayout) {
        this.layout = slidingTabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabCount = this.layout.tabStrip.getChildCount();
        // Events for positions outside the current tab range, or with no tabs at all, are dropped
        // entirely and not forwarded.
        if (tabCount != 0 && position >= 0 && position < tabCount) {
            this.layout.tabStrip.setScrollPosition(position, positionOffset);
            View selectedTitle = this.layout.tabStrip.getChildAt(position);
            // The extra scroll is the selected title's width times the offset. A 200px tab at
            // offset 0.3 scrolls 60px further.
            this.layout.scrollToTab(position, selectedTitle != null ? (int) (selectedTitle.getWidth() * positionOffset) : 0);
            if (this.layout.pageChangeListener != null) {
                this.layout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.pageScrollState = state;
        if (this.layout.pageChangeListener != null) {
            this.layout.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Jumps directly only when no swipe is moving the strip.
        if (this.pageScrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.layout.tabStrip.setScrollPosition(position, 0.0f);
            this.layout.scrollToTab(position, 0);
        }
        int i = 0;
        while (i < this.layout.tabStrip.getChildCount()) {
            // The selected state is set on every child, so only the chosen tab stays selected.
            this.layout.tabStrip.getChildAt(i).setSelected(position == i);
            i++;
        }

        this.layout.tabStrip.highlightTab(position);

        if (this.layout.pageChangeListener != null) {
            this.layout.pageChangeListener.onPageSelected(position);
        }
        // The shared adapter is notified on every selection, including a reselection of the same
        // page.
        AppState.pagerAdapter.notifyDataSetChanged();
    }
}
