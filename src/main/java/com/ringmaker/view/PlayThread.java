/*
 * RingtoneWaveform.start makes a new one for each playback, since a Thread starts only once; run
 * just calls play on that thread.
 */
package com.ringmaker.view;

/** Runs a RingtoneWaveform's playback off the main thread. */
class PlayThread extends Thread {
    final RingtoneWaveform waveform;

    PlayThread(RingtoneWaveform waveform) {
        this.waveform = waveform;
    }

    @Override
    public void run() {
        waveform.play();
    }
}
