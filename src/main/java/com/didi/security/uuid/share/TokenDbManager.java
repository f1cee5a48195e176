/*
 * Owns the local database that keeps the device tokens, one per row of table token(_id, data),
 * which ShareProvider serves read-only to the listed sister apps. init opens (and on first use
 * creates) the database once; getDatabase gives the open handle, or null before init.
 */
package com.didi.security.uuid.share;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class TokenDbManager {
    private static final String DB_NAME = "security_token.db";
    private static final int DB_VERSION = 1;

    private static final TokenDbManager INSTANCE = new TokenDbManager();

    private SQLiteDatabase database;

    private TokenDbManager() {
    }

    public static TokenDbManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (database != null || context == null) {
            return;
        }
        try {
            database = new Helper(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context).getWritableDatabase();
        } catch (Throwable t) {
            database = null;
        }
    }

    public synchronized SQLiteDatabase getDatabase() {
        return database;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS token (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
