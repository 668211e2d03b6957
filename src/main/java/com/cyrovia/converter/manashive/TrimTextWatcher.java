/*
 * Turns typed start or end times, in seconds, into waveform pixel positions on the editor and then
 * refreshes its views. Only the field that currently has focus is read after each edit.
 */
package com.cyrovia.converter.manashive;

import android.text.Editable;
import android.text.TextWatcher;

final class TrimTextWatcher implements TextWatcher {
    final EditRingActivity editor;

    TrimTextWatcher(EditRingActivity editor) {
        this.editor = editor;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editor.startText.hasFocus()) {
            try {
                // Parses the seconds, converts them with secondsToPixels and stores the pixel.
                // Text that is not a number, such as an empty field, throws NumberFormatException
                // and is ignored, so the previous position is kept.
                editor.startPixel = editor.waveformView.secondsToPixels(
                        Double.parseDouble(editor.startText.getText().toString()));
                editor.updateViews();
            } catch (NumberFormatException e) {
            }
        }
        if (editor.endText.hasFocus()) {
            try {
                editor.endPixel = editor.waveformView.secondsToPixels(
                        Double.parseDouble(editor.endText.getText().toString()));
                editor.updateViews();
            } catch (NumberFormatException e) {
            }
        }
    }
}
