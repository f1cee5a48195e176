/*
 * Room's generated implementation of GlobalMsgDatabase (the build runs no annotation processor),
 * written the way Room 2.2.5 generates it: schema version 2 with the msg and msg_group tables as
 * MessageEntity and MessageGroupEntity declare them, schema validation, the invalidation tracker
 * over both tables, clearAllTables and the two DAOs. The identity hash is the MD5 of the two
 * CREATE TABLE statements below.
 */
package com.didiglobal.comp.msgcenter.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.didiglobal.comp.msgcenter.db.dao.MsgDao;
import com.didiglobal.comp.msgcenter.db.dao.MsgDao_Impl;
import com.didiglobal.comp.msgcenter.db.dao.MsgGroupDao;
import com.didiglobal.comp.msgcenter.db.dao.MsgGroupDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Opens the message-center database with the tables msg and msg_group, checks on create or
 * migration that their columns match what MessageEntity and MessageGroupEntity expect, and hands
 * out one MsgDao and one MsgGroupDao per database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GlobalMsgDatabase_Impl extends GlobalMsgDatabase {
  // Built lazily by getMsgDao; volatile so a thread that skips the lock still sees a fully built
  // instance.
  private volatile MsgDao _msgDao;

  private volatile MsgGroupDao _msgGroupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) sets schema version 2: RoomOpenHelper runs createAllTables for a new file or the
    // configured migrations for an older one, then compares the hash in room_master_table with the
    // two hashes passed at the end of this call.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, NOT NULL flags and defaults here must stay identical to the TableInfo
        // built in onValidateSchema, or a freshly created file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `send_time` INTEGER, `trace_id` TEXT, `message_id` TEXT, `title` TEXT, `content` TEXT, `image` TEXT, `jump_url` TEXT, `belong` TEXT, `group_type` TEXT NOT NULL, `unread` INTEGER NOT NULL DEFAULT 1)");
        // group_type is the primary key, so the table holds at most one row per group type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_group` (`group_type` TEXT NOT NULL, `title` TEXT, `icon` TEXT, `hide` INTEGER NOT NULL DEFAULT 0, `belong` TEXT, PRIMARY KEY(`group_type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash under fixed row id 42 must equal the one given to RoomOpenHelper below, or
        // opening the file fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4dcfd7ef3d7548a5eb8de73f13117e42')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for a destructive migration when no migration path exists: both tables go, and
        // createAllTables then rebuilds them empty.
        _db.execSQL("DROP TABLE IF EXISTS `msg`");
        _db.execSQL("DROP TABLE IF EXISTS `msg_group`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Builder callbacks run after the tables exist, so they can seed a new file.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker starts, because the tracker runs its setup SQL
        // through it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // No table here is full-text, so there are no sync triggers for this call to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 11 is msg's column count. Each Column gives name, SQL type, not-null flag,
        // position in the primary key (0 when not in it) and default value.
        final HashMap<String, TableInfo.Column> _columnsMsg = new HashMap<String, TableInfo.Column>(11);
        _columnsMsg.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("send_time", new TableInfo.Column("send_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("trace_id", new TableInfo.Column("trace_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("message_id", new TableInfo.Column("message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("jump_url", new TableInfo.Column("jump_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("belong", new TableInfo.Column("belong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("group_type", new TableInfo.Column("group_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsg.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsg = new TableInfo("msg", _columnsMsg, _foreignKeysMsg, _indicesMsg);
        final TableInfo _existingMsg = TableInfo.read(_db, "msg");
        // The first mismatch returns at once, so msg_group goes unchecked; RoomOpenHelper turns
        // the false result into an IllegalStateException carrying this expected and found text.
        if (! _infoMsg.equals(_existingMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "msg(message.store.MessageEntity).\n"
                  + " Expected:\n" + _infoMsg + "\n"
                  + " Found:\n" + _existingMsg);
        }
        final HashMap<String, TableInfo.Column> _columnsMsgGroup = new HashMap<String, TableInfo.Column>(5);
        // Primary-key position 1 makes group_type the only key column, matching PRIMARY
        // KEY(`group_type`).
        _columnsMsgGroup.put("group_type", new TableInfo.Column("group_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgGroup.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgGroup.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgGroup.put("hide", new TableInfo.Column("hide", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgGroup.put("belong", new TableInfo.Column("belong", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsgGroup = new TableInfo("msg_group", _columnsMsgGroup, _foreignKeysMsgGroup, _indicesMsgGroup);
        final TableInfo _existingMsgGroup = TableInfo.read(_db, "msg_group");
        if (! _infoMsgGroup.equals(_existingMsgGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "msg_group(message.store.MessageGroupEntity).\n"
                  + " Expected:\n" + _infoMsgGroup + "\n"
                  + " Found:\n" + _existingMsgGroup);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4dcfd7ef3d7548a5eb8de73f13117e42", "4dcfd7ef3d7548a5eb8de73f13117e42");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only msg and msg_group are watched; with no FTS shadow tables or views both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "msg","msg_group");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `msg`");
      _db.execSQL("DELETE FROM `msg_group`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller holds one of
      // its own.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MsgDao getMsgDao() {
    // Fast path without the lock once the DAO exists; the second null check inside the lock stops
    // two threads from each building one.
    if (_msgDao != null) {
      return _msgDao;
    } else {
      synchronized(this) {
        if(_msgDao == null) {
          _msgDao = new MsgDao_Impl(this);
        }
        return _msgDao;
      }
    }
  }

  @Override
  public MsgGroupDao getGroupDao() {
    if (_msgGroupDao != null) {
      return _msgGroupDao;
    } else {
      synchronized(this) {
        if(_msgGroupDao == null) {
          _msgGroupDao = new MsgGroupDao_Impl(this);
        }
        return _msgGroupDao;
      }
    }
  }
}
