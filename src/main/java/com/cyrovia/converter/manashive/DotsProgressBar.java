/*
 * Custom view that draws count dots in equal cells across its width; position is the highlighted
 * index and step a direction for DotsAnimator, which runs on this view's handler. start and stop
 * post and remove that runnable.
 */
package com.cyrovia.converter.manashive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots with one highlighted dot that DotsAnimator moves back and forth.
 */
public class DotsProgressBar extends View {
    int count = 5;
    int position = 0;
    int step = 1;
    final Handler handler = new Handler();
    final Runnable animator = new DotsAnimator(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing first keeps a second start from running two animators at once.
        handler.removeCallbacks(animator);
        handler.post(animator);
    }

    public void stop() {
        handler.removeCallbacks(animator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each dot is centered in a cell of width/count, e.g. 50 px cells in a 250 px view; the
        // radius is a quarter of the smaller of cell and height, enlarged by half for the
        // highlighted dot.
        float cell = getWidth() / (float) count;
        float radius = Math.min(cell, getHeight()) / 4f;
        for (int i = 0; i < count; i++) {
            // Opaque white for the highlighted dot, and white at alpha 0x80 (about half) for the
            // rest.
            dotPaint.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, i == position ? radius * 1.5f : radius, dotPaint);
        }
    }
}
