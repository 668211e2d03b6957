package com.cyrovia.converter.manashive;

import android.os.Handler;
import android.os.Message;

/**
 * obj must hold a CharSequence and arg1 the status code. The code is stored before the status text
 * is updated.
 */
class EditorMessageHandler extends Handler {
    final EditRingActivity editor;

    EditorMessageHandler(EditRingActivity editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void handleMessage(Message response) {
        CharSequence ttl = (CharSequence) (response.obj);
        editor.statusCode = response.arg1;
        editor.updateStatusText(ttl);
    }
}
