package com.ringmaker.view;

import audio.soundfile.SoundFile;

/**
 * Plays a SoundFile's samples. Skeleton: completed by the audio library issue.
 */
public class RingtoneWaveform {
    public RingtoneWaveform(SoundFile soundFile) {
    }

    public void setRefreshListener(RefreshListener listener) {
    }

    public void start() {
    }

    public void pause() {
    }

    public boolean isPlaying() {
        return false;
    }

    public void release() {
    }

    public int getCurrentPosition() {
        return 0;
    }

    public void seekTo(int msec) {
    }
}
