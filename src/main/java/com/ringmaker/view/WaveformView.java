/*
 * The sound's whole duration spans the view's width, so every conversion goes through seconds()
 * and rounds to the nearest; these and onDraw need a SoundFile set and a laid-out width. Each
 * pixel column draws one frame gain, scaled so the loudest frame fills half the height.
 */
package com.ringmaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import audio.soundfile.SoundFile;

/**
 * Draws a sound's frame gains across the view's width, the selection between the start and end
 * pixels and the play position; converts between seconds, frames and pixels of that scale.
 */
public class WaveformView extends View {
    private final Paint paint = new Paint();
    private SoundFile soundFile;
    private int startPixel;
    private int endPixel;
    private int playPixel = -1;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    public void setParameters(int start, int end, int play) {
        startPixel = start;
        endPixel = end;
        playPixel = play;
        invalidate();
    }

    private double seconds() {
        // E.g. 21 frames of 1024 samples at 8000 Hz last 2.688 s.
        return soundFile.getNumFrames() * (double) soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    public int secondsToPixels(double seconds) {
        // E.g. on a 1000 px view, 1.344 s of 2.688 s gives pixel 500.
        return (int) (seconds * getWidth() / seconds() + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        return pixels * seconds() / getWidth();
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000 + 0.5);
    }

    public int pixelsToFrames(int pixels) {
        return (int) (pixelsToSeconds(pixels) * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (soundFile == null || soundFile.getNumFrames() == 0) {
            return;
        }
        int[] gains = soundFile.getFrameGains();
        // Starting at 1 keeps the division below from dividing by zero when all gains are 0.
        int max = 1;
        for (int gain : gains) {
            max = Math.max(max, gain);
        }
        int middle = getHeight() / 2;
        for (int x = 0; x < getWidth(); x++) {
            // Column x takes gain x * count / width; 21 gains on 210 px give 10 columns each, and
            // the min keeps the last index in range.
            int gain = gains[Math.min(gains.length - 1, x * gains.length / getWidth())];
            int half = gain * middle / max;
            // The selection includes startPixel and excludes endPixel.
            paint.setColor(x >= startPixel && x < endPixel ? Color.rgb(198, 40, 40) : Color.GRAY);
            // The +1 draws at least one pixel, even for a silent frame.
            canvas.drawLine(x, middle - half, x, middle + half + 1, paint);
        }
        if (playPixel >= 0) {
            paint.setColor(Color.WHITE);
            canvas.drawLine(playPixel, 0, playPixel, getHeight(), paint);
        }
    }
}
