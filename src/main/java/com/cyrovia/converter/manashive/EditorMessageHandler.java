package com.cyrovia.converter.manashive;

import android.os.Handler;
import android.os.Message;

/**
 * obj must hold the title as a CharSequence and arg1 the file kind. The kind is stored before the
 * save starts.
 */
class EditorMessageHandler extends Handler {
    final EditRingActivity editor;

    EditorMessageHandler(EditRingActivity editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void handleMessage(Message response) {
        CharSequence title = (CharSequence) response.obj;
        editor.fileKind = response.arg1;
        editor.saveRingtone(title);
    }
}
