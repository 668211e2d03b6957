/*
 * Stand-in for the phone's contacts provider (authority "com.android.contacts"), which the host
 * lacks: one SQLite table of contacts with id, display name, custom ringtone and starred, that can
 * be queried, filled and updated, whole or by contact id.
 */
package hoststub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class ContactsProvider extends ContentProvider {
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("com.android.contacts", "contacts", 0);
        MATCHER.addURI("com.android.contacts", "contacts/#", 1);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new MemoryDatabase(getContext(), "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "display_name TEXT, custom_ringtone TEXT, starred INTEGER DEFAULT 0)");
        return true;
    }

    private static boolean byId(Uri uri) {
        int match = MATCHER.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return match == 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query("contacts", projection, MediaStoreProvider.where(byId(uri), selection),
                MediaStoreProvider.args(byId(uri), uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        byId(uri);
        long id = helper.getWritableDatabase().insert("contacts", null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update("contacts", values, MediaStoreProvider.where(byId(uri), selection),
                MediaStoreProvider.args(byId(uri), uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete("contacts", MediaStoreProvider.where(byId(uri), selection),
                MediaStoreProvider.args(byId(uri), uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        // Always null here; the platform's contacts provider returns the MIME type for contact
        // uris.
        return null;
    }
}
