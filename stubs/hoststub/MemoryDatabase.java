/*
 * Part of the host's stand-ins: the in-memory SQLite database behind the stand-in providers,
 * created with the given CREATE TABLE statements.
 */
package hoststub;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class MemoryDatabase extends SQLiteOpenHelper {
    private final String[] creates;

    MemoryDatabase(Context context, String... creates) {
        super(context, null, null, 1);
        this.creates = creates;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String create : creates) {
            db.execSQL(create);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
