/*
 * Values run from 0 to maxValue and map linearly onto the view's width minus thumbRadius at each
 * end, through toX for drawing and toValue for touches. A touch-down picks a thumb, each move and
 * the final up clamp it and report through changed, and the up releases it. setLeftProgress and
 * setRightProgress also go through changed, so the listener fires for them too, but they apply no
 * clamping; setMaxValue only redraws.
 */
package com.cyrovia.converter.manashive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb range slider from 0 to a maximum value. Dragging moves the thumb nearer the touch;
 * every change of either end is reported to the listener. While playing, a line marks the play
 * position.
 */
public class RangeSlider extends View {
    RangeChangeListener listener;
    int maxValue = 100;
    int leftProgress;
    int rightProgress;
    /**
     * Smallest gap kept between the thumbs, enforced only while dragging.
     */
    int progressMinDiff;
    int selectedThumb;
    /**
     * Same units as the progress values; -1 hides the play line.
     */
    int position = -1;
    boolean sliceBlocked;
    /**
     * 12 dp in pixels; also the inset at both track ends, so a thumb at 0 or maxValue stays fully
     * inside the view.
     */
    final float thumbRadius;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int max) {
        maxValue = max;
        invalidate();
    }

    public void setLeftProgress(int progress) {
        leftProgress = progress;
        changed();
    }

    public void setRightProgress(int progress) {
        rightProgress = progress;
        changed();
    }

    public void setProgressMinDiff(int diff) {
        progressMinDiff = diff;
    }

    /** 1 while the left thumb is dragged, 2 while the right one is, else 0. */
    public int getSelectedThumb() {
        return selectedThumb;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    /** While blocked, the thumbs can't be dragged. */
    public void setSliceBlocked(boolean blocked) {
        sliceBlocked = blocked;
    }

    /** Drops the play position mark. */
    public void refresh() {
        position = -1;
        invalidate();
    }

    void changed() {
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(leftProgress, rightProgress);
        }
    }

    float toX(int value) {
        // Example: width 224 px and radius 12 leave a 200 px track, so value 50 of 100 lands at 12
        // + 100 = 112.
        return thumbRadius + (getWidth() - 2 * thumbRadius) * value / Math.max(1, maxValue);
    }

    int toValue(float x) {
        // Inverse of toX, clamped to [0, 1] so touches on the rims give 0 or maxValue; x = 112
        // from the toX example gives 0.5, hence 50. The max(1, ...) guards a view not yet laid
        // out.
        float fraction = (x - thumbRadius) / Math.max(1, getWidth() - 2 * thumbRadius);
        return Math.round(Math.max(0, Math.min(1, fraction)) * maxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceBlocked) {
            return false;
        }
        int value = toValue(event.getX());
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            int toLeft = Math.abs(value - leftProgress);
            int toRight = Math.abs(value - rightProgress);
            // The nearer thumb wins; on a tie the left one wins only when the touch is left of the
            // right thumb, so with both at 30 a touch at 20 takes the left thumb and one at 30 or
            // 40 takes the right.
            selectedThumb = toLeft < toRight || (toLeft == toRight && value < rightProgress) ? 1 : 2;
            // Claiming the down event is what makes the view receive the following moves and the
            // up.
            return true;
        case MotionEvent.ACTION_MOVE:
        case MotionEvent.ACTION_UP:
            if (selectedThumb == 1) {
                // Keeps the left thumb between 0 and the right thumb minus the gap; e.g. right 60,
                // gap 10 and a touch at 80 give 50.
                leftProgress = Math.max(0, Math.min(value, rightProgress - progressMinDiff));
            } else if (selectedThumb == 2) {
                rightProgress = Math.min(maxValue, Math.max(value, leftProgress + progressMinDiff));
            } else {
                return false;
            }
            changed();
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                selectedThumb = 0;
            }
            return true;
        default:
            // Cancel and other actions drop the selection without moving a thumb.
            selectedThumb = 0;
            return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = toX(leftProgress);
        float right = toX(rightProgress);
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(thumbRadius, y - 2, getWidth() - thumbRadius, y + 2, paint);
        paint.setColor(getResources().getColor(R.color.primary_color));
        canvas.drawRect(left, y - 4, right, y + 4, paint);
        canvas.drawCircle(left, y, thumbRadius, paint);
        canvas.drawCircle(right, y, thumbRadius, paint);
        if (position >= 0) {
            paint.setColor(Color.WHITE);
            float x = toX(position);
            canvas.drawRect(x - 2, y - thumbRadius, x + 2, y + thumbRadius, paint);
        }
    }
}
