// Stand-in for androidx.work.impl.WorkDatabase (a Room database) over a plain SQLiteDatabase:
// b() = assertNotSuspendingTransaction (there are no suspending transactions here), n() = query.
package androidx.work.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteQuery;

public class WorkDatabase {

    private SQLiteDatabase database;

    public void b() {
    }

    public Cursor n(SupportSQLiteQuery query, CancellationSignal signal) {
        return database.rawQuery(query.getSql(), query.getArgs(), signal);
    }
}
