/*
 * Runnable that marks the editor's end marker visible and sets its alpha to fully opaque.
 */
package com.cyrovia.converter.manashive;

class ShowEndMarkerRunnable implements Runnable {
    final EditRingActivity editor;

    ShowEndMarkerRunnable(EditRingActivity editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.endVisible = true;
        editor.endMarker.setAlpha(1.0f);
    }
}
