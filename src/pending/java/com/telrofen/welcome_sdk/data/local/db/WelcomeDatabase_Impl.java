/*
 * Concrete Room database behind WelcomeDatabase. It creates the FaceInfoDao lazily, builds the
 * SQLite open helper and the invalidation tracker, clears tables, and reports no auto-migrations.
 * Every SQL string and name argument passed to Room here is kept encoded, run through decodeString
 * and interned before use. Most methods rewrite the shared static counter and offset fields.
 */
package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telrofen.welcome_sdk.data.local.db.dao.FaceInfoDao;
import com.telrofen.welcome_sdk.data.local.db.dao.FaceInfoDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.TemplateDao;
import com.telrofen.welcome_sdk.data.local.db.dao.TemplateDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import decoding.DecryptState2;

public final class WelcomeDatabase_Impl extends WelcomeDatabase {
    /**
     * This key is mixed into every decoded character along with that character's position, so
     * changing it changes every decoded string.
     */
    private static long key = 5564874728279449706L;
    static int counter = 0;
    static int offset = 1;
    /**
     * Declared volatile so that the unlocked read in getDao sees a fully constructed DAO published
     * by another thread.
     */
    private volatile FaceInfoDao _faceInfoDao;

    // Decodes an obfuscated string constant.
    private static String decodeString(String encodedString, int keyLength) {
        char[] encodedChars = (char[]) (encodedString != null ? encodedString.toCharArray() : encodedString);
        // DecryptState2.index and step are static and shared, so this lock stops concurrent
        // decodes from overwriting each other's loop position.
        synchronized (DecryptState2.lock) {
            char[] decodedChars = DecryptState2.decode(key, encodedChars, keyLength);
            DecryptState2.index = 4;
            while (DecryptState2.index < decodedChars.length) {
                DecryptState2.step = DecryptState2.index - 4;
                // Each character from position 4 onward is XORed with one of the first four
                // characters, chosen by index modulo 4, and with step times key. For example,
                // index 6 uses character 2 and step 2.
                decodedChars[DecryptState2.index] = (char) (decodedChars[DecryptState2.index] ^ (decodedChars[DecryptState2.index % 4] ^ (DecryptState2.step * key)));
                DecryptState2.index++;
            }
            // The first four characters only serve as the repeating mask, so they are dropped from
            // the returned string.
            return new String(decodedChars, 4, decodedChars.length - 4);
        }
    }

    @Override
    public final FaceInfoDao getDao() {
        // Uses double-checked locking. The fast path skips the monitor once the DAO exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (this._faceInfoDao != null) {
            return this._faceInfoDao;
        }
        synchronized (this) {
            if (this._faceInfoDao == null) {
                this._faceInfoDao = new FaceInfoDao_Impl(this);
            }
        }
        return this._faceInfoDao;
    }

    @Override
    public final void clearAllTables() {
        offset = (counter + 41) % 128;
        // Throws when called on the main thread unless the configuration allows it, and this check
        // runs before the writable database is opened.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL(decodeString("", ViewConfiguration.getKeyRepeatTimeout() >> 16).intern());
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            db.execSQL(decodeString("", fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1).intern());
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even if a statement fails. It then runs a
            // query that is closed immediately and, only when no transaction is still open, one
            // more statement.
            super.endTransaction();
            db.query(decodeString("", ViewConfiguration.getLongPressTimeout() >> 16).intern()).close();
            if (!db.inTransaction()) {
                counter = (offset + 35) % 128;
                db.execSQL(decodeString("", View.MeasureSpec.getMode(0)).intern());
                counter = (offset + 95) % 128;
            }
        }
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are registered, so both maps stay empty.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        InvalidationTracker tracker = new InvalidationTracker(this, shadowTablesMap, viewTables, decodeString("", ViewConfiguration.getScrollDefaultDelay() >> 16).intern(), decodeString("", Color.alpha(0)).intern());
        offset = (counter + 99) % 128;
        return tracker;
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper receives the schema callback WelcomeDatabase_Impl$3 plus two decoded
        // strings in its identity-hash and legacy-hash slots. Room compares these with the hash
        // stored in the database when it opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new WelcomeDatabase_Impl$3(this), decodeString("", TextUtils.indexOf("", '0') + 1).intern(), decodeString("", KeyEvent.getMaxKeyCode() >> 16).intern());
        int i = offset + 95;
        counter = i % 128;
        if (i % 2 == 0) {
            return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build());
        }
        config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build());
        throw null;
    }

    /**
     * No auto-migrations are declared, and both branches return an empty list.
     */
    @NonNull
    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specsMap) {
        int i = counter + 95;
        offset = i % 128;
        return i % 2 == 0 ? Arrays.asList(new Migration[0]) : Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends AutoMigrationSpec>> specs = new HashSet<>();
        int i = offset + 61;
        counter = i % 128;
        if (i % 2 == 0) {
            return specs;
        }
        throw null;
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class is mapped to the type-converter class list that its _Impl reports through
        // emptyClassList.
        Map<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        typeConvertersMap.put(TemplateDao.class, TemplateDao_Impl.emptyClassList());
        typeConvertersMap.put(FaceInfoDao.class, FaceInfoDao_Impl.emptyClassList());
        counter = (offset + 83) % 128;
        return typeConvertersMap;
    }
}
