/*
 * Horizontally scrolling tab row that mirrors a ViewPager. setViewPager clears the strip, installs
 * a TabPageChangeListener on the pager and builds one tab per adapter page, all sharing one
 * TabClickListener. The tabs live in a SlidingTabStrip child, which also receives the color
 * settings and the highlighted index. scrollToTab keeps the chosen tab in view with a titleOffset
 * margin. A caller's page listener is kept in pageChangeListener because the pager's own slot is
 * taken by setViewPager. setDistributeEvenly must be called before setViewPager, since it is read
 * only while tabs are built.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressLint("NewApi")
public class SlidingTabLayout extends HorizontalScrollView
{
    /**
     * Accessibility descriptions keyed by tab position, applied to a tab only when an entry exists
     * for its index.
     */
    private SparseArray<String> contentDescriptions;
    private boolean distributeEvenly;
    ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * When nonzero, tabs are inflated from this layout and their title is found by tabViewTextId;
     * zero selects the default TextView tab.
     */
    private int tabViewLayoutId;
    private int tabViewTextId;
    /**
     * Scroll margin in pixels that keeps part of the previous tab visible; for example, 24 dp at
     * density 2.0 is 48 px.
     */
    private int titleOffset;
    final SlidingTabStrip tabStrip;
    ViewPager viewPager;

    public SlidingTabLayout(Context context)
    {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        contentDescriptions = new SparseArray<>();
        // Hides the scroll bar and fills the viewport, so tabs can be spread across the full width
        // when they fit.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        titleOffset = (int)(24F * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        // With fill viewport on, the strip is at least as wide as this view.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Highlights the first tab until a pager is attached and reports its real page.
        tabStrip.highlightTab(0);
    }

    private void populateTabStrip()
    {
        PagerAdapter adapter = viewPager.getAdapter();
        TabClickListener clickListener = new TabClickListener(this);

        for(int i = 0; i < adapter.getCount(); i++)
        {
        	View tabView;
        	TextView tabTitleView;
        	// Only a nonzero custom layout id is inflated, attached to nothing, with the strip as
        	// parent; otherwise both views start null and the default tab is created below.
        	if(tabViewLayoutId != 0)
        	{
        		tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
        		tabTitleView = (TextView) tabView.findViewById(tabViewTextId);
        	} else
        	{
        		                tabView = null;
        		                tabTitleView = null;
        	}
        	if(tabView == null)
        	{
        		tabView = createDefaultTabView(getContext());
        	}
        	// A tab whose root is itself a TextView serves as its own title view.
        	if(tabTitleView == null && tabView instanceof TextView)
        		tabTitleView = (TextView)tabView;
        	// Zero width plus weight 1 makes the strip split its width equally among all tabs. The
        	// cast relies on the tab carrying LinearLayout.LayoutParams, which the default tab
        	// sets.
        	if(distributeEvenly)
            {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tabView.getLayoutParams();
                params.width = 0;
                params.weight = 1.0F;
            }
        	tabTitleView.setText(adapter.getPageTitle(i));
        	tabView.setOnClickListener(clickListener);
        	String desc = contentDescriptions.get(i, null);
        	if(desc != null)
        		tabView.setContentDescription(desc);
        	tabStrip.addView(tabView);
        	// Only the tab matching the pager's current page starts selected.
        	if(i == viewPager.getCurrentItem())
        		tabView.setSelected(true);
        	
        }

    }

    final void scrollToTab(int position, int positionOffset)
    {
        int tabStripChildCount = tabStrip.getChildCount();
        // An empty strip or an out-of-range position does nothing, so callbacks for missing pages
        // cannot index past the children.
        if(tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount)
        {
            return;
        } else
        {
            View selectedChild = tabStrip.getChildAt(position);
            
            if(selectedChild != null)
            {
                // Scrolls so that the tab's left edge, plus any partial offset, sits at the start.
                // Every case except the first tab at rest is then pulled back by titleOffset; for
                // example, left 300 on tab 2 with a 48 px margin scrolls to 252, while tab 0 at
                // offset 0 scrolls to 0.
                int targetScrollX = selectedChild.getLeft() + positionOffset;
                if(position > 0 || positionOffset > 0)
                    targetScrollX -= titleOffset;
                scrollTo(targetScrollX, 0);
            }
        }
    }

    protected TextView createDefaultTabView(Context context)
    {
        TextView textview = new TextView(context);
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
        textview.setTypeface(Typeface.DEFAULT_BOLD);
        textview.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedValue typedvalue = new TypedValue();
        // Resolves the platform's selectable background on Honeycomb and later; on earlier
        // versions resourceId stays 0 and the tab gets no background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedvalue, true);
        textview.setBackgroundResource(typedvalue.resourceId);
        textview.setTextColor(Color.WHITE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            textview.setAllCaps(true);
        // 16 dp of padding on all four sides, converted to pixels with the screen density.
        int padding = (int)(16F * getResources().getDisplayMetrics().density);
        textview.setPadding(padding, padding, padding, padding);
        return textview;
    }

    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Whenever the view is attached, it syncs scroll position and highlight with the pager's
        // current page; with no pager, nothing changes.
        if(viewPager != null)
        {
            scrollToTab(viewPager.getCurrentItem(), 0);
            tabStrip.highlightTab(viewPager.getCurrentItem());
        }
    }

    public void setCustomTabColorizer(TabColorizer tabcolorizer)
    {
        tabStrip.setCustomTabColorizer(tabcolorizer);
    }

    public void setDistributeEvenly(boolean flag)
    {
        distributeEvenly = flag;
    }

    public void setDividerColors(int... colors)
    {
        tabStrip.setDividerColors(colors);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onpagechangelistener)
    {
        pageChangeListener = onpagechangelistener;
    }

    public void setSelectedIndicatorColors(int... colors)
    {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setViewPager(ViewPager viewpager)
    {
        // Existing tabs are removed first, so calling this again rebuilds the tabs instead of
        // appending duplicates, and passing null leaves the strip empty.
        tabStrip.removeAllViews();
        viewPager = viewpager;
        if(viewpager != null)
        {
            viewpager.setOnPageChangeListener(new TabPageChangeListener(this));
            populateTabStrip();
        }
    }
}
