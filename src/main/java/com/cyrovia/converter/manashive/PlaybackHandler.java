/*
 * Runs a polling loop that keeps the range slider's position in step with video playback every 50
 * ms. Playback stops once it reaches the slider's right handle.
 */
package com.cyrovia.converter.manashive;

import android.os.Handler;
import android.os.Message;

class PlaybackHandler extends Handler {
    final ConvertHiveVideo video;
    private boolean scheduled = false;
    private Runnable tickRunnable = new PlaybackTicker(this);

    PlaybackHandler(ConvertHiveVideo video) {
        this.video = video;
    }

    /**
     * The scheduled flag lets at most one tick message be queued, so repeated calls do not start
     * parallel loops.
     */
    final void scheduleTick() {
        if (!scheduled) {
            scheduled = true;
            sendEmptyMessage(0);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        scheduled = false;

        video.rangeSlider.setPosition(video.videoView.getCurrentPosition());
        // While playing and before the selected range's right end, the next tick is posted and
        // comes back through scheduleTick.
        if (video.videoView.isPlaying() && video.videoView.getCurrentPosition() < video.rangeSlider.getRightProgress()) {
            postDelayed(tickRunnable, 50);
        } else {
            if (video.videoView.isPlaying()) {
                video.videoView.pause();
                video.isPlaying = false;
                video.playButton.setBackgroundResource(R.mipmap.play);
            }
            // When playback stops or reaches the right bound, slicing is unblocked and the slider
            // is redrawn.
            video.rangeSlider.setSliceBlocked(false);
            video.rangeSlider.refresh();
        }
    }
}
