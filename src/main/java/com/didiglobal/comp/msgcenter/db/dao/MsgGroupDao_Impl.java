/*
 * Room's generated implementation of MsgGroupDao (the build runs no annotation processor), written
 * the way Room 2.2.5 generates it: each @Query runs its SQL as the DAO writes it with the arguments
 * bound, and @Insert goes through an insertion adapter with the REPLACE strategy.
 */
package com.didiglobal.comp.msgcenter.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import message.store.MessageGroupEntity;

/**
 * The suppressed warnings cover the raw and deprecated Room APIs that the method bodies below
 * call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgGroupDao_Impl implements MsgGroupDao {
  // Database that every method runs its statements and transactions on; the insertion adapter and
  // the shared statement below are bound to it too.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement for each entity handed to insertGroups.
  private final EntityInsertionAdapter<MessageGroupEntity> __insertionAdapterOfMessageGroupEntity;

  // One reusable compiled DELETE statement; each call acquires it, binds it and must release it
  // back when done.
  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupsByBelong;

  public MsgGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageGroupEntity = new EntityInsertionAdapter<MessageGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // The five placeholders map in order to group_type, title, icon, hide and belong, matching
        // the bind indexes used below.
        return "INSERT OR REPLACE INTO `msg_group` (`group_type`,`title`,`icon`,`hide`,`belong`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageGroupEntity value) {
        // Each nullable string column binds SQL NULL when its getter returns null, so bindString
        // is never given null.
        if (value.getGroupType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        // hide has no null check because it is bound as an integer, so every row gets a hide
        // value.
        stmt.bindLong(4, value.getHide());
        if (value.getBelong() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBelong());
        }
      }
    };
    this.__preparedStmtOfDeleteGroupsByBelong = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every group whose belong differs from the argument, keeping only that owner's
        // rows; rows with a NULL belong, and any call with a null argument, compare as NULL and
        // are left in place.
        final String _query = "DELETE FROM msg_group where belong != ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so if one insert throws, none of the groups are
  // written.
  @Override
  public List<Long> insertGroups(final List<MessageGroupEntity> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input entity, in list order; with REPLACE, a stored row that
      // clashes on a key is removed and the new row takes its place.
      List<Long> _result = __insertionAdapterOfMessageGroupEntity.insertAndReturnIdsList(groups);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteGroupsByBelong(final String belong) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens, and the statement is released only in
    // the finally block, after the transaction ends, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupsByBelong.acquire();
    int _argIndex = 1;
    if (belong == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belong);
    }
    __db.beginTransaction();
    try {
      // The result is the number of rows deleted, zero when only the given owner's groups were
      // stored.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteGroupsByBelong.release(_stmt);
    }
  }

  // A null belong or type binds NULL, and "== NULL" matches no row, so such a call returns an
  // empty list.
  @Override
  public List<MessageGroupEntity> queryGroupByBelongAndType(final String belong, final String type) {
    final String _sql = "SELECT * FROM msg_group where belong == ? and group_type == ?";
    // Takes a pooled query object with two bind slots; the release below hands it back after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readMessageGroupEntities(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageGroupEntity> queryGroupsByBelong(final String belong) {
    final String _sql = "SELECT * FROM msg_group where belong == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readMessageGroupEntities(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room writes this loop into each query method; both SELECT * queries share it here.
  private List<MessageGroupEntity> __readMessageGroupEntities(final Cursor _cursor) {
    // Column indexes are looked up once per cursor, and a missing column throws before any row is
    // read.
    final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cursorIndexOfHide = CursorUtil.getColumnIndexOrThrow(_cursor, "hide");
    final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
    // The list is presized to the row count; an empty result gives an empty list, never null.
    final List<MessageGroupEntity> _result = new ArrayList<MessageGroupEntity>(_cursor.getCount());
    // Each row becomes a new entity filled through its setters, in cursor order.
    while(_cursor.moveToNext()) {
      final MessageGroupEntity _item;
      _item = new MessageGroupEntity();
      final String _tmpGroupType;
      _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
      _item.setGroupType(_tmpGroupType);
      final String _tmpTitle;
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
      _item.setTitle(_tmpTitle);
      final String _tmpIcon;
      _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
      _item.setIcon(_tmpIcon);
      final int _tmpHide;
      _tmpHide = _cursor.getInt(_cursorIndexOfHide);
      _item.setHide(_tmpHide);
      final String _tmpBelong;
      _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
      _item.setBelong(_tmpBelong);
      _result.add(_item);
    }
    return _result;
  }
}
