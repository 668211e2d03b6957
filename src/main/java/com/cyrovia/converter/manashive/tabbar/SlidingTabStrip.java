/*
 * A horizontal container of tab views that draws its own decorations: a colored indicator under
 * the selected tab, a full-width bottom border, and dividers between tabs. Callers pass page
 * scroll progress to setScrollPosition. onDraw then slides the indicator between the selected tab
 * and the next one and blends their colors. Colors come from a custom TabColorizer when one is
 * set, otherwise from the built-in ArrayTabColorizer, and the two color setters drop any custom
 * colorizer. Every setter calls invalidate, so the change is redrawn.
 */
package com.cyrovia.converter.manashive.tabbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class SlidingTabStrip extends LinearLayout {
    private final int bottomBorderColor;
    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;
    private final int selectedIndicatorThickness;
    private final Paint indicatorPaint;
    private final float scrollOffset;
    private final Paint dividerPaint;
    private final ArrayTabColorizer defaultColorizer;
    private TabColorizer customColorizer;
    /**
     * Index of the tab the indicator starts from. onDraw calls getChildAt with it, so it must be a
     * valid child index whenever there are children.
     */
    private int selectedPosition;
    /**
     * Fraction of the way toward the next tab, from 0 to 1, as reported by the pager.
     */
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so this is needed for the indicator, border and
        // dividers to be painted.
        setWillNotDraw(false);

        float density = getResources().getDisplayMetrics().density;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        int themeForegroundColor = outValue.data;
        // The border and divider colors keep the theme foreground's RGB and replace only its
        // alpha.
        bottomBorderColor = withAlpha(themeForegroundColor, (byte) 38);
        defaultColorizer = new ArrayTabColorizer();
        defaultColorizer.setIndicatorColors(new int[]{0xFF33B5E5});
        defaultColorizer.setDividerColors(new int[]{withAlpha(themeForegroundColor, (byte) 32)});
        // Both the border and the indicator are 2dp thick, converted to pixels with the display
        // density.
        bottomBorderThickness = (int) (2.0f * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(bottomBorderColor);
        selectedIndicatorThickness = (int) (2.0f * density);
        indicatorPaint = new Paint();
        // With scrollOffset at 0, onDraw computes a divider height of 0.
        scrollOffset = 0.0f;
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth((int) (density * 0.0f));
    }

    /**
     * Replaces the alpha channel and keeps red, green and blue.
     */
    private static int withAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The ratio weights color1 and the remainder weights color2. Example: reds of 200 and 100 at
     * ratio 0.25 give 200*0.25 + 100*0.75 = 125. The result is fully opaque because Color.rgb is
     * used.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        float inverseRatio = 1.0f - ratio;
        return Color.rgb((int) (Color.red(color1) * ratio + Color.red(color2) * inverseRatio), (int) (Color.green(color1) * ratio + Color.green(color2) * inverseRatio), (int) (Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio));
    }

    /**
     * Gives the selected position's TextView the first color and every other TextView the second.
     * Children that aren't TextViews are skipped.
     */
    public void highlightTab(int position) {
        int i = 0;
        while (i < getChildCount()) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextColor(i == position ? Color.parseColor("#ffffff") : Color.parseColor("#E1E1E1"));
            }
            i++;
        }
    }

    void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }


    void setCustomTabColorizer(TabColorizer customTabColorizer) {
        this.customColorizer = customTabColorizer;
        invalidate();
    }


    void setSelectedIndicatorColors(int... colors) {
        this.customColorizer = null;
        this.defaultColorizer.setIndicatorColors(colors);
        invalidate();
    }


    void setDividerColors(int... colors) {
        this.customColorizer = null;
        this.defaultColorizer.setDividerColors(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color;
        int nextColor;
        int height = getHeight();
        int childCount = getChildCount();
        // scrollOffset is clamped to the range 0 to 1 and multiplied by the height. For example,
        // 0.5 on a 48px strip gives 24px dividers, centered by dividerTop.
        int dividerHeight = (int) (Math.min(Math.max(0.0f, this.scrollOffset), 1.0f) * height);
        TabColorizer tabColorizer = this.customColorizer != null ? this.customColorizer : this.defaultColorizer;
        if (childCount > 0) {
            View selectedTab = getChildAt(this.selectedPosition);
            int left = selectedTab.getLeft();
            int right = selectedTab.getRight();
            color = tabColorizer.getIndicatorColor(this.selectedPosition);
            // Interpolation happens only while the strip is moving toward a next tab that exists.
            // The last tab keeps its own bounds and color.
            if (this.selectionOffset > 0.0f && this.selectedPosition < getChildCount() - 1) {
                nextColor = tabColorizer.getIndicatorColor(this.selectedPosition + 1);
                if (color != nextColor) {
                    // The next tab's color is weighted by selectionOffset, so at 0.25 the result
                    // is a quarter next color and three quarters current color.
                    color = blendColors(nextColor, color, this.selectionOffset);
                }
                View nextTab = getChildAt(this.selectedPosition + 1);
                // Example: the current tab spans 0 to 100, the next spans 100 to 250, and the
                // offset is 0.5. That gives left 50 and right 175.
                left = (int) (this.selectionOffset * nextTab.getLeft() + (1.0f - this.selectionOffset) * left);
                right = (int) (this.selectionOffset * nextTab.getRight() + (1.0f - this.selectionOffset) * right);
            }
            this.indicatorPaint.setColor(color);
            canvas.drawRect(left, height - this.selectedIndicatorThickness, right, height, this.indicatorPaint);
        }
        // The border is drawn after the indicator along the same bottom strip, so it paints on top
        // of it.
        canvas.drawRect(0.0f, height - this.bottomBorderThickness, getWidth(), height, this.bottomBorderPaint);
        int dividerTop = (height - dividerHeight) / 2;
        int tab = 0;
        // With n tabs there are n-1 dividers, each at the right edge of a tab other than the last.
        while (tab < childCount - 1) {
            drawDivider(canvas, tabColorizer, dividerTop, dividerHeight, tab);
            tab++;
        }
    }

    private void drawDivider(Canvas canvas, TabColorizer tabColorizer, int dividerTop, int dividerHeight, int position) {
        View tab = getChildAt(position);
        this.dividerPaint.setColor(tabColorizer.getDividerColor(position));
        canvas.drawLine(tab.getRight(), dividerTop, tab.getRight(), dividerTop + dividerHeight, this.dividerPaint);
    }
}
