package com.ringmaker.view;

import audio.soundfile.SoundFile;

/**
 * Plays a SoundFile's samples. Skeleton: completed by the audio library issue.
 */
public class RingtoneWaveform {
    public RingtoneWaveform(SoundFile soundFile) {
    }

    public int getCurrentPosition() {
        return 0;
    }

    public void seekTo(int msec) {
    }
}
