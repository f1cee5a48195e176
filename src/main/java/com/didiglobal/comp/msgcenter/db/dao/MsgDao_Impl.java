/*
 * Room's generated implementation of MsgDao (the build runs no annotation processor), written the
 * way Room 2.2.5 generates it: each @Query runs its SQL as the DAO writes it with the arguments
 * bound, and @Insert goes through an insertion adapter with the default ABORT strategy.
 */
package com.didiglobal.comp.msgcenter.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import message.store.MessageEntity;

/**
 * Runs the msg table's SQL for MsgDao: the insertion adapter and the shared DELETE are built once
 * in the constructor and reused, the other statements per call. Writes run inside a transaction of
 * the given RoomDatabase; both SELECT * queries map rows through one reader.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MsgDao_Impl implements MsgDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  // acquire hands out the cached compiled DELETE when it is free, and each use must release it so
  // the next call can take it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  public MsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT assigns the next id; any other
        // id is stored as given, and one already present makes OR ABORT fail with a constraint
        // error.
        return "INSERT OR ABORT INTO `msg` (`_id`,`send_time`,`trace_id`,`message_id`,`title`,`content`,`image`,`jump_url`,`belong`,`group_type`,`unread`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        // Positions 1 to 11 follow the INSERT's column list, so adding or reordering a column
        // means changing both.
        stmt.bindLong(1, value.getId());
        if (value.getSendTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSendTime());
        }
        if (value.getTraceId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTraceId());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessageId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        if (value.getJumpUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getJumpUrl());
        }
        if (value.getBelong() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBelong());
        }
        if (value.getGroupType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGroupType());
        }
        // unread is a primitive and always bound, so the column default of 1 never applies through
        // this insert.
        stmt.bindLong(11, value.getUnread());
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row goes if another owner has it or it was sent before time: with owner "a" and time
        // 1000, a row of "b" goes at any time and a row of "a" sent at 900 goes too. A NULL belong
        // on either side makes the first test unknown, so the row is judged by send_time alone.
        final String _query = "DELETE FROM msg where belong != ? or send_time < ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertMsgs(final List<MessageEntity> messages) {
    // Throws when called within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row ids in list order; if one insert aborts, setTransactionSuccessful is
      // skipped and endTransaction rolls back the whole list.
      List<Long> _result = __insertionAdapterOfMessageEntity.insertAndReturnIdsList(messages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteExpired(final String belong, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
    int _argIndex = 1;
    if (belong == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, belong);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is freed even when the delete throws.
      __preparedStmtOfDeleteExpired.release(_stmt);
    }
  }

  @Override
  public int updateUnread(final int state, final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // One placeholder per id, so the SQL is compiled anew each call; three ids give "UPDATE msg
    // set unread=? where _id in (?,?,?)".
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE msg set unread=");
    _stringBuilder.append("?");
    _stringBuilder.append(" where _id in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // state binds to position 1 and the ids from 2 on: three ids take positions 2, 3 and 4.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        // Ids are bound as text; SQLite applies _id's integer affinity in the comparison, so "12"
        // matches row 12.
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows changed; ids with no row add nothing.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> queryUnreadIds(final int unread, final String belong) {
    // A null belong binds NULL, and "belong == NULL" is never true, so that call returns an empty
    // list.
    final String _sql = "SELECT _id FROM msg where unread == ? and belong == ?";
    // A pooled query object with two argument slots; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unread);
    _argIndex = 2;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageEntity> queryByGroupType(final String type, final String belong) {
    // Newest first; SQLite sorts NULL below any number, so messages without a send time come last.
    final String _sql = "SELECT * FROM msg where group_type == ? and belong == ? ORDER BY send_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (belong == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belong);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readMessageEntities(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MessageEntity> queryByBelong(final String belong) {
    final String _sql = "SELECT * FROM msg where belong == ? ORDER BY send_time desc";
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
      return __readMessageEntities(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room writes this loop into each query method; both SELECT * queries share it here.
  private List<MessageEntity> __readMessageEntities(final Cursor _cursor) {
    // Columns are found by name, so the mapping ignores the column order of SELECT *; a missing
    // column throws IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
    final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
    final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "trace_id");
    final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jump_url");
    final int _cursorIndexOfBelong = CursorUtil.getColumnIndexOrThrow(_cursor, "belong");
    final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "group_type");
    final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
    // An empty result gives an empty list, never null.
    final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final MessageEntity _item;
      _item = new MessageEntity();
      final long _tmpId;
      // _id and unread are NOT NULL and read as primitives; send_time may be NULL, so it is
      // checked and kept as a boxed Long.
      _tmpId = _cursor.getLong(_cursorIndexOfId);
      _item.setId(_tmpId);
      final Long _tmpSendTime;
      if (_cursor.isNull(_cursorIndexOfSendTime)) {
        _tmpSendTime = null;
      } else {
        _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
      }
      _item.setSendTime(_tmpSendTime);
      final String _tmpTraceId;
      // getString returns null for a NULL column, so text fields need no isNull check.
      _tmpTraceId = _cursor.getString(_cursorIndexOfTraceId);
      _item.setTraceId(_tmpTraceId);
      final String _tmpMessageId;
      _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
      _item.setMessageId(_tmpMessageId);
      final String _tmpTitle;
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
      _item.setTitle(_tmpTitle);
      final String _tmpContent;
      _tmpContent = _cursor.getString(_cursorIndexOfContent);
      _item.setContent(_tmpContent);
      final String _tmpImage;
      _tmpImage = _cursor.getString(_cursorIndexOfImage);
      _item.setImage(_tmpImage);
      final String _tmpJumpUrl;
      _tmpJumpUrl = _cursor.getString(_cursorIndexOfJumpUrl);
      _item.setJumpUrl(_tmpJumpUrl);
      final String _tmpBelong;
      _tmpBelong = _cursor.getString(_cursorIndexOfBelong);
      _item.setBelong(_tmpBelong);
      final String _tmpGroupType;
      _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
      _item.setGroupType(_tmpGroupType);
      final int _tmpUnread;
      _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
      _item.setUnread(_tmpUnread);
      _result.add(_item);
    }
    return _result;
  }
}
