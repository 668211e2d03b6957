/*
 * Moves a highlight back and forth along a row of dots every 300 ms, reversing at either end. Each
 * run redraws the bar and reposts itself on the bar's handler.
 */
package com.cyrovia.converter.manashive;

class DotsAnimator implements Runnable {
    final DotsProgressBar bar;

    DotsAnimator(DotsProgressBar bar) {
        this.bar = bar;
    }

    public void run() {
        bar.position += bar.step;

        if (bar.position < 0) {
            bar.position = 1;
            bar.step = 1;
        } else if(bar.position > (bar.count - 1)) {
            // With count 1 there is no second dot to move to, so the position stays at 0.
            if((bar.count - 2) >= 0) {
                bar.position = bar.count - 2;
                bar.step = -1;
            } else {
                bar.position = 0;
                bar.step = 1;
            }
        }

        bar.invalidate();

        bar.handler.postDelayed(bar.animator, 300);
    }
}
