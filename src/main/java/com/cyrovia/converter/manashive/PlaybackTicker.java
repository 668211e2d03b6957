/*
 * A delayed runnable that asks PlaybackHandler for the next slider-sync tick through its
 * scheduleTick guard.
 */
package com.cyrovia.converter.manashive;

class PlaybackTicker implements Runnable {
    final PlaybackHandler handler;

    PlaybackTicker(PlaybackHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.scheduleTick();
    }
}
