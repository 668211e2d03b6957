/*
 * Called on the main thread, via EndNotifier, when a RingtoneWaveform plays to the end.
 */
package com.ringmaker.view;

public interface RefreshListener {
    void onRefresh();
}
