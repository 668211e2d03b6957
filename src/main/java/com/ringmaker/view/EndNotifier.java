/*
 * RingtoneWaveform.play posts it to a main-looper Handler; run calls listener.onRefresh with no
 * null check, so a listener must be set before playback ends.
 */
package com.ringmaker.view;

/** Tells a RingtoneWaveform's listener, on the main thread, that playback reached the end. */
class EndNotifier implements Runnable {
    final RingtoneWaveform waveform;

    EndNotifier(RingtoneWaveform waveform) {
        this.waveform = waveform;
    }

    @Override
    public void run() {
        waveform.listener.onRefresh();
    }
}
