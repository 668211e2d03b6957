/*
 * Stand-in for the phone's media scanner, which the host lacks: it answers
 * ACTION_MEDIA_SCANNER_SCAN_FILE by adding the media-store row of a file that exists and has none,
 * and by dropping the row of a file that is gone. Audio or video is told by the file's extension.
 */
package hoststub;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class MediaScannerReceiver extends BroadcastReceiver {
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");
    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "m4a", "aac", "ogg", "amr", "3gpp");

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null || data.getPath() == null) {
            return;
        }
        scan(context.getContentResolver(), new File(data.getPath()));
    }

    static void scan(ContentResolver resolver, File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        boolean video = VIDEO.contains(extension);
        if (!video && !AUDIO.contains(extension)) {
            return;
        }
        Uri table = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] path = {file.getAbsolutePath()};
        if (!file.exists()) {
            resolver.delete(table, MediaStore.MediaColumns.DATA + "=?", path);
            return;
        }
        try (Cursor existing = resolver.query(table, null, MediaStore.MediaColumns.DATA + "=?", path, null)) {
            if (existing != null && existing.getCount() > 0) {
                return;
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        // The title is the file name without its extension, where the platform's scanner takes it
        // from the file's tags when present.
        values.put(MediaStore.MediaColumns.TITLE, dot < 0 ? name : name.substring(0, dot));
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        // Types come from the extension, such as audio/mp3 or video/mkv. The platform's scanner
        // stores registered types, such as audio/mpeg for mp3.
        values.put(MediaStore.MediaColumns.MIME_TYPE, (video ? "video/" : "audio/") + extension);
        if (!video) {
            String parent = file.getParent() == null ? "" : file.getParent();
            values.put(MediaStore.Audio.Media.IS_RINGTONE, parent.endsWith("/ringtones") ? 1 : 0);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, parent.endsWith("/notifications") ? 1 : 0);
            values.put(MediaStore.Audio.Media.IS_ALARM, parent.endsWith("/alarms") ? 1 : 0);
            values.put(MediaStore.Audio.Media.IS_MUSIC, parent.endsWith("/ringtones") || parent.endsWith("/notifications")
                    || parent.endsWith("/alarms") ? 0 : 1);
        }
        resolver.insert(table, values);
    }
}
