/*
 * Fast-forward control for the editor: while playing, it jumps 5000 ms ahead but never past
 * playEndMsec; while stopped, it moves focus to the end marker.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

final class SeekForwardClickListener implements View.OnClickListener {
    final EditRingActivity editor;

    SeekForwardClickListener(EditRingActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (editor.isPlaying) {
            int newPos = 5000 + editor.waveform.getCurrentPosition();
            // E.g. at 8000 ms with playEndMsec 10000, 13000 is cut to 10000.
            if (newPos > editor.playEndMsec)
                newPos = editor.playEndMsec;
            editor.waveform.seekTo(newPos);
        } else {
            editor.endMarker.requestFocus();
            editor.focusMarker(editor.endMarker);
        }
    }
}
