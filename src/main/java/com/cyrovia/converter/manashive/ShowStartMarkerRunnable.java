/*
 * Runnable that marks the editor's start marker visible and restores its full opacity of 1.0.
 */
package com.cyrovia.converter.manashive;

class ShowStartMarkerRunnable implements Runnable {
    final EditRingActivity editor;

    ShowStartMarkerRunnable(EditRingActivity editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.startVisible = true;
        editor.startMarker.setAlpha(1.0f);
    }
}
