/*
 * Posted by the load thread after a successful decode, to run onSoundLoaded on the thread of the
 * activity's handler.
 */
package com.cyrovia.converter.manashive;

class LoadCompletionRunner implements Runnable {
    final LoadThread loadThread;

    LoadCompletionRunner(LoadThread loadThread) {
        this.loadThread = loadThread;
    }

    @Override
    public void run() {
        this.loadThread.activity.onSoundLoaded();
    }
}
