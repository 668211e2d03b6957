/*
 * Rewind control for the editor: while playing, it jumps 5000 ms back but never before
 * playStartMsec; while stopped, it moves focus to the start marker.
 */
package com.cyrovia.converter.manashive;

import android.view.View;

final class SeekBackClickListener implements View.OnClickListener {
    final EditRingActivity editor;

    SeekBackClickListener(EditRingActivity editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (editor.isPlaying) {
            int newPos = editor.waveform.getCurrentPosition() - 5000;
            // E.g. at 3000 ms with playStartMsec 1000, 3000 - 5000 = -2000 is raised to 1000.
            if (newPos < editor.playStartMsec)
                newPos = editor.playStartMsec;
            editor.waveform.seekTo(newPos);
        } else {
            editor.startMarker.requestFocus();
            editor.focusMarker(editor.startMarker);
        }
    }
}
