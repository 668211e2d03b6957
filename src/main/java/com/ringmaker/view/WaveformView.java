package com.ringmaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a sound's waveform. Skeleton: completed by the editor issue.
 */
public class WaveformView extends View {
    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int secondsToPixels(double seconds) {
        return 0;
    }
}
