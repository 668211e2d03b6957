/*
 * Stand-in for the phone's media store (authority "media"), which the host lacks: Robolectric's own
 * fake refuses the _data column and indexes nothing. A small SQLite provider with one table for
 * audio and one for video, holding the columns the app reads and writes, _data included. As on a
 * phone, an insert that gives no date_added gets the time in seconds.
 */
package hoststub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;

public class MediaStoreProvider extends ContentProvider {
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, "
            + "_display_name TEXT, title TEXT, artist TEXT, album TEXT, mime_type TEXT, _size INTEGER, "
            + "duration INTEGER, date_added INTEGER DEFAULT (strftime('%s', 'now')), is_ringtone INTEGER DEFAULT 0, "
            + "is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0, is_music INTEGER DEFAULT 0";
    private static final String[] TABLES = {"audio", "video"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Internal and external uris reach the same two tables here, while the platform keeps the
        // two volumes in separate stores.
        for (String volume : new String[] {"external", "internal"}) {
            MATCHER.addURI("media", volume + "/audio/media", 0);
            MATCHER.addURI("media", volume + "/audio/media/#", 2);
            MATCHER.addURI("media", volume + "/video/media", 1);
            MATCHER.addURI("media", volume + "/video/media/#", 3);
        }
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new MemoryDatabase(getContext(), "CREATE TABLE " + TABLES[0] + " (" + COLUMNS + ")",
                "CREATE TABLE " + TABLES[1] + " (" + COLUMNS + ")");
        return true;
    }

    /** The table a uri names. */
    private String table(Uri uri) {
        int match = MATCHER.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return TABLES[match % 2];
    }

    static String where(boolean byId, String selection) {
        if (!byId) {
            return selection;
        }
        return selection == null ? BaseColumns._ID + "=?" : BaseColumns._ID + "=? AND (" + selection + ")";
    }

    /** The selection's arguments, led by the row id where the uri names one row. */
    static String[] args(boolean byId, Uri uri, String[] selectionArgs) {
        if (!byId) {
            return selectionArgs;
        }
        String[] args = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        return args;
    }

    private static boolean byId(Uri uri) {
        return MATCHER.match(uri) >= 2;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, where(byId(uri), selection),
                args(byId(uri), uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, where(byId(uri), selection),
                args(byId(uri), uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), where(byId(uri), selection),
                args(byId(uri), uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Always null here; the platform's media provider returns the MIME type for these uris.
        return null;
    }
}
