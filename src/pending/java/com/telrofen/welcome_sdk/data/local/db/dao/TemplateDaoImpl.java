/*
 * Implements the memberless TemplateDao by holding the Room database together with an insertion
 * adapter and a shared statement, both built from that same database in the constructor.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.telrofen.welcome_sdk.data.TemplateModel;

import java.util.Collections;
import java.util.List;

public final class TemplateDaoImpl implements TemplateDao {
    // Obfuscation branch counters
    private static int seed;
    private static int state = 1;
    private final RoomDatabase __db;
    /**
     * Binds TemplateModel rows for inserts into the database given to the constructor.
     */
    private final EntityInsertionAdapter<TemplateModel> __insertionAdapterOfTemplateModel;
    /**
     * Room reuses this statement across calls instead of compiling a new one each time.
     */
    private final SharedSQLiteStatement __preparedStmtOfTemplate;

    public TemplateDaoImpl(RoomDatabase database) {
        super();
        this.__db = database;
        this.__insertionAdapterOfTemplateModel = new TemplateInsertionAdapter(database);
        this.__preparedStmtOfTemplate = new TemplateQueryStatement(database);
    }

    /**
     * Returns the shared empty list from Collections.emptyList, which is immutable, so callers
     * that add to it get an UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        state = (seed + 85) % 128;
        List<Class<?>> emptyList = Collections.emptyList();
        int i2 = seed + 67;
        state = i2 % 128;
        if (i2 % 2 == 0) {
            int length = 99 / 0;
        }
        return emptyList;
    }
}
