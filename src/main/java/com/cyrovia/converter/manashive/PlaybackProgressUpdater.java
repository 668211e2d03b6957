/*
 * Polling task that mirrors the video position in the seek bar and elapsed-time text every 200 ms
 * while the video plays. It re-posts itself through the activity handler until playback ends or
 * stops.
 */
package com.cyrovia.converter.manashive;

class PlaybackProgressUpdater implements Runnable {
    final VideoViewActivity activity;

    PlaybackProgressUpdater(VideoViewActivity videoViewActivity) {
        this.activity = videoViewActivity;
    }

    @Override
    public void run() {
        if (activity.videoView.isPlaying()) {
            int currentPosition = activity.videoView.getCurrentPosition();
            activity.seekBar.setProgress(currentPosition);
            try {
                // A formatTime failure is printed and skipped, so a bad value does not break the
                // polling loop.
                activity.startTimeText.setText(VideoViewActivity.formatTime(currentPosition));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Reaching the duration resets the bar and text to zero and stops polling.
            if (currentPosition == activity.duration) {
                activity.seekBar.setProgress(0);
                activity.startTimeText.setText("00:00");
                activity.handler.removeCallbacks(activity.progressUpdateTask);
                return;
            }
            // Re-posting keeps the loop alive; removing the callbacks, here or in the other
            // listeners, ends it.
            activity.handler.postDelayed(activity.progressUpdateTask, 200);
            return;
        }
        // When not playing, the bar and text jump to the duration and polling stops.
        activity.seekBar.setProgress(activity.duration);
        try {
            activity.startTimeText.setText(VideoViewActivity.formatTime(activity.duration));
        } catch (RuntimeException e2) {
            e2.printStackTrace();
        }

        activity.handler.removeCallbacks(activity.progressUpdateTask);
    }
}
