package com.litesuits.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.litesuits.orm.db.assit.WhereBuilder;

/**
 * Small working replacement for the ORM library (not served by any registry here), on Android's SQLite.
 * A table is named after its entity class.
 */
public class LiteOrm {
    private final SQLiteDatabase db;

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    public static LiteOrm newSingleInstance(Context context, String name) {
        return new LiteOrm(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
    }

    // a table that does not exist yet has no rows to delete
    public int delete(WhereBuilder where) {
        try {
            return db.delete(where.getTableName(), where.getWhere(), where.getArgs());
        } catch (SQLiteException e) {
            return 0;
        }
    }

    public void setDebugged(boolean debugged) {
    }
}
