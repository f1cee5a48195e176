/*
 * Room data access for FaceInfo rows. Inserts go through FaceInfoInsertionAdapter, deletes go
 * through the two shared statements built in the constructor, and reads run RoomSQLiteQuery
 * objects whose cursors are mapped to FaceInfo. Each write wraps its database work in a Callable
 * passed to a_2.g, and each read wraps it in one passed to i.b, so the SQL runs only when call()
 * is invoked, not when the DAO method returns. SQL text and column names are produced at run time
 * by table decoders; decodeString here and the getByCustomerUuid column decoder share DecodeCursor
 * and its lock.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.data.local.FaceInfo;

import io.reactivex.i;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import sharedstate.ArrayDecoderState;
import sharedstate.DecodeCursor;

public final class FaceInfoDaoImpl implements FaceInfoDao {
    /**
     * Mixed into every decodeString char as index * decodeKey; only the low 16 bits survive the
     * char cast.
     */
    private static long decodeKey = -2197073843831242627L;
    private static int opCounter;
    private static int opState = 1;
    private static char[] decodeTable = {};

    /**
     * Every transaction and query in this class runs on this database.
     */
    private final RoomDatabase __db;

    /**
     * Both insert and insertAll bind and insert FaceInfo rows through this adapter.
     */
    private final EntityInsertionAdapter<FaceInfo> __insertionAdapterOfFaceInfo;

    /**
     * Shared statements are acquired and released for each call, so Room can reuse one compiled
     * statement. They must be released even when execution fails.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCustomerUuid;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllFaceInfo;

    /**
     * All helpers are built once here with the same database.
     */
    public FaceInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFaceInfo = new FaceInfoInsertionAdapter(__db);
        this.__preparedStmtOfDeleteByCustomerUuid = new DeleteByCustomerUuidStatement(__db);
        this.__preparedStmtOfDeleteAllFaceInfo = new DeleteAllFaceInfoStatement(__db);
    }

    @Override
    public final io.reactivex.a_2 insertAll(final List<FaceInfo> faceInfos) {
        io.reactivex.a_2 result = io.reactivex.a_2.g(new Callable<Void>() {
            private static int callState = 1;
            private static int callCounter;

            // Begins a transaction, inserts, marks success and ends the transaction in finally. If
            // insert throws, endTransaction runs without the success mark and the whole list is
            // rolled back, so either every row is stored or none is.
            private Void insertRows() throws Exception {
                callCounter = (callState + 25) % 128;
                __db.beginTransaction();
                try {
                    // What happens on a duplicate faceInfoId is decided by the SQL text from the
                    // adapter's createQuery, not here.
                    __insertionAdapterOfFaceInfo.insert(faceInfos);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                callState = (callCounter + 111) % 128;
                return null;
            }

            @Override
            public final Void call() throws Exception {
                int next = callCounter + 29;
                callState = next % 128;
                if (next % 2 == 0) {
                    insertRows();
                    throw null;
                }
                return insertRows();
            }
        });
        opState = (opCounter + 99) % 128;
        return result;
    }

    @Override
    public final io.reactivex.a_2 insert(final FaceInfo faceInfo) {
        io.reactivex.a_2 result = io.reactivex.a_2.g(new Callable<Void>() {
            private static int callState = 1;
            private static int callCounter;

            // Single-row form of the same transaction pattern; a failed insert leaves nothing
            // written.
            private Void insertRow() throws Exception {
                callCounter = (callState + 75) % 128;
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFaceInfo.insert(faceInfo);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                callCounter = (callState + 31) % 128;
                return null;
            }

            @Override
            public final Void call() throws Exception {
                int next = callState + 35;
                callCounter = next % 128;
                if (next % 2 != 0) {
                    insertRow();
                    throw null;
                }
                Void inserted = insertRow();
                int check = callCounter + 73;
                callState = check % 128;
                if (check % 2 == 0) {
                    int failure = 99 / 0;
                }
                return inserted;
            }
        });
        int next = opCounter + 119;
        opState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final io.reactivex.a_2 deleteByCustomerUuid(final String customerUuid) {
        io.reactivex.a_2 result = io.reactivex.a_2.g(new Callable<Void>() {
            private static int callState = 1;
            private static int callCounter;

            private Void deleteRows() throws Exception {
                callState = (callCounter + 83) % 128;
                // The statement is acquired and its only parameter is bound before the transaction
                // starts. A null UUID is bound as SQL NULL rather than skipped.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCustomerUuid.acquire();
                if (customerUuid == null) {
                    callState = (callCounter + 21) % 128;
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, customerUuid);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    // Release sits in the same finally as endTransaction, so the shared statement
                    // is returned even when the delete throws.
                    __preparedStmtOfDeleteByCustomerUuid.release(_stmt);
                }
                return null;
            }

            @Override
            public final Void call() throws Exception {
                int next = callState + 61;
                callCounter = next % 128;
                if (next % 2 != 0) {
                    deleteRows();
                    throw null;
                }
                return deleteRows();
            }
        });
        int next = opCounter + 5;
        opState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final io.reactivex.a_2 deleteAll() {
        io.reactivex.a_2 result = io.reactivex.a_2.g(new Callable<Void>() {
            private static int callCounter;
            private static int callState = 1;

            private Void deleteRows() throws Exception {
                callCounter = (callState + 91) % 128;
                // This statement has no parameters to bind. executeUpdateDelete returns the
                // affected row count, which is ignored here.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFaceInfo.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAllFaceInfo.release(_stmt);
                }
                int check = callState + 17;
                callCounter = check % 128;
                if (check % 2 != 0) {
                    throw null;
                }
                return null;
            }

            @Override
            public final Void call() throws Exception {
                int next = callCounter + 35;
                callState = next % 128;
                Void deleted;
                if (next % 2 == 0) {
                    deleted = deleteRows();
                    int failure = 10 / 0;
                } else {
                    deleted = deleteRows();
                }
                callState = (callCounter + 77) % 128;
                return deleted;
            }
        });
        int next = opCounter + 111;
        opState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final i<List<FaceInfo>> getByCustomerUuid(final String customerUuid) {
        opCounter = (opState + 85) % 128;
        long uptimeMillis = SystemClock.uptimeMillis();
        // The result of this first decode is interned and dropped. The second decode, whose length
        // is 52 minus the sign of a packed list position, becomes the SQL.
        decodeString((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 52,
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 29, (char) (TextUtils.indexOf("", '0', 0, 0) + 1))
                .intern();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        final String _sql = decodeString(52
                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                Color.rgb(0, 0, 0) + 16777245, (char) TextUtils.indexOf("", "", 0)).intern();
        // The query is taken from Room's pool with one argument slot and stays out of the pool
        // until finalize releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (customerUuid == null) {
            int next = opState + 67;
            opCounter = next % 128;
            if (next % 2 != 0) {
                _statement.bindNull(0);
            } else {
                _statement.bindNull(1);
            }
        } else {
            // RoomSQLiteQuery arguments are 1-based, so the UUID goes into slot 1.
            _statement.bindString(1, customerUuid);
        }
        return i.b(new Callable<List<FaceInfo>>() {
            private static long columnKey = 7818050520697142828L;
            private static int callCounter;
            private static int callState = 1;
            private static char[] columnTable = {};

            // Decodes a column name from the table.
            private static String decodeColumnName(int length, int offset, char key) {
                synchronized (DecodeCursor.lock) {
                    char[] chars = new char[length];
                    DecodeCursor.index = 0;
                    while (true) {
                        int index = DecodeCursor.index;
                        if (index >= length) {
                            return new String(chars);
                        }
                        chars[index] = (char) (columnTable[offset + index] ^ index * columnKey ^ key);
                        index++;
                        DecodeCursor.index = index;
                    }
                }
            }

            private List<FaceInfo> queryRows() throws Exception {
                // Passing false means the cursor is used directly rather than copied, and no
                // cancellation signal is given.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int idNameLength = KeyEvent.normalizeMetaState(0) + 12;
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Column indices are resolved once before the loop. getColumnIndexOrThrow
                    // throws IllegalArgumentException if a decoded name is not in the result.
                    final int _cursorIndexOfFaceInfoId = CursorUtil.getColumnIndexOrThrow(_cursor,
                            decodeColumnName(idNameLength, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1,
                            (char) (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
                    int templateIdNameLength = TextUtils.indexOf("", "", 0) + 11;
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor,
                            decodeColumnName(templateIdNameLength, 11 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1),
                            (char) (TextUtils.lastIndexOf("", '0') + 1)).intern());
                    int faceTemplateNameLength = Color.blue(0) + 13;
                    int faceTemplateOffset = (KeyEvent.getMaxKeyCode() >> 16) + 23;
                    float maxVolume = AudioTrack.getMaxVolume();
                    final int _cursorIndexOfFaceTemplate = CursorUtil.getColumnIndexOrThrow(_cursor,
                            decodeColumnName(faceTemplateNameLength, faceTemplateOffset,
                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern());
                    final int _cursorIndexOfCustomerUuid = CursorUtil.getColumnIndexOrThrow(_cursor,
                            decodeColumnName(View.MeasureSpec.getMode(0) + 13, 36 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (KeyEvent.normalizeMetaState(0) + 8145)).intern());
                    // The list is presized to the cursor's row count.
                    final List<FaceInfo> _result = new ArrayList<FaceInfo>(_cursor.getCount());
                    callState = (callCounter + 9) % 128;
                    while (_cursor.moveToNext()) {
                        callState = (callCounter + 113) % 128;
                        final FaceInfo _item;
                        final long _tmpFaceInfoId;
                        _tmpFaceInfoId = _cursor.getLong(_cursorIndexOfFaceInfoId);
                        final String _tmpTemplateId;
                        // Text columns are checked with isNull, so SQL NULL becomes a Java null
                        // rather than a string.
                        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                            int next = callCounter + 31;
                            callState = next % 128;
                            if (next % 2 == 0) {
                                throw null;
                            }
                            _tmpTemplateId = null;
                        } else {
                            _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                        }
                        final String _tmpFaceTemplate;
                        if (_cursor.isNull(_cursorIndexOfFaceTemplate)) {
                            _tmpFaceTemplate = null;
                        } else {
                            _tmpFaceTemplate = _cursor.getString(_cursorIndexOfFaceTemplate);
                        }
                        final String _tmpCustomerUuid;
                        if (_cursor.isNull(_cursorIndexOfCustomerUuid)) {
                            callCounter = (callState + 125) % 128;
                            callState = (callCounter + 99) % 128;
                            _tmpCustomerUuid = null;
                        } else {
                            _tmpCustomerUuid = _cursor.getString(_cursorIndexOfCustomerUuid);
                        }
                        // The constructor takes its arguments in the order id, templateId,
                        // faceTemplate, customerUuid, matching the column reads above.
                        _item = new FaceInfo(_tmpFaceInfoId, _tmpTemplateId, _tmpFaceTemplate, _tmpCustomerUuid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on both success and exception; the pooled query itself
                    // is released only in finalize.
                    _cursor.close();
                }
            }

            @Override
            public final List<FaceInfo> call() throws Exception {
                callCounter = (callState + 71) % 128;
                List<FaceInfo> rows = queryRows();
                int next = callCounter + 107;
                callState = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return rows;
            }

            @Override
            protected final void finalize() {
                callCounter = (callState + 55) % 128;
                _statement.release();
                int next = callCounter + 85;
                callState = next % 128;
                if (next % 2 == 0) {
                    int failure = 45 / 0;
                }
            }
        });
    }

    @Override
    public final i<List<FaceInfo>> getAll() {
        int discardedLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 29;
        int discardedOffset = ViewConfiguration.getJumpTapTimeout() >> 16;
        long uptimeMillis = SystemClock.uptimeMillis();
        // The result of this first decode is dropped; the second is the SQL, acquired below with
        // zero argument slots.
        decodeString(discardedLength, discardedOffset, (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))).intern();
        final String _sql = decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 29,
                android.os.Process.getThreadPriority(0) + 20 >> 6, (char) TextUtils.getOffsetAfter("", 0)).intern();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        i<List<FaceInfo>> result = i.b(new Callable<List<FaceInfo>>() {
            private static int columnShift = 98;
            private static boolean useText = true;
            private static boolean useBytes = true;
            private static int callCounter;
            private static int callState = 1;
            private static char[] columnTable = {};

            // Decodes a column name by reading the input backwards through the table.
            private static String decodeColumnName(int[] seed, String text, int shift, String data)
                    throws UnsupportedEncodingException {
                byte[] inBytes = (byte[]) (data != null ? data.getBytes("") : data);
                char[] inChars = (char[]) (text != null ? text.toCharArray() : text);
                String result;
                synchronized (ArrayDecoderState.lock) {
                    char[] decTable = columnTable;
                    int cShift = columnShift;
                    if (useBytes) {
                        ArrayDecoderState.length = inBytes.length;
                        char[] convBuffer = new char[ArrayDecoderState.length];
                        ArrayDecoderState.index = 0;
                        while (ArrayDecoderState.index < ArrayDecoderState.length) {
                            // The byte path adds shift to each input value, while the char and int
                            // paths subtract it.
                            convBuffer[ArrayDecoderState.index] = (char) (decTable[inBytes[ArrayDecoderState.length - 1 - ArrayDecoderState.index] + shift] - cShift);
                            ++ArrayDecoderState.index;
                        }
                        result = new String(convBuffer);
                    } else if (useText) {
                        ArrayDecoderState.length = inChars.length;
                        char[] convBuffer = new char[ArrayDecoderState.length];
                        ArrayDecoderState.index = 0;
                        while (ArrayDecoderState.index < ArrayDecoderState.length) {
                            convBuffer[ArrayDecoderState.index] = (char) (decTable[inChars[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - shift] - cShift);
                            ++ArrayDecoderState.index;
                        }
                        result = new String(convBuffer);
                    } else {
                        ArrayDecoderState.length = seed.length;
                        char[] convBuffer = new char[ArrayDecoderState.length];
                        ArrayDecoderState.index = 0;
                        while (ArrayDecoderState.index < ArrayDecoderState.length) {
                            convBuffer[ArrayDecoderState.index] = (char) (decTable[seed[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - shift] - cShift);
                            ++ArrayDecoderState.index;
                        }
                        result = new String(convBuffer);
                    }
                }
                return result;
            }

            private List<FaceInfo> queryRows() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column name uses a shift of 127 or 128 plus platform values, one call
                    // per column.
                    final int _cursorIndexOfFaceInfoId = CursorUtil.getColumnIndexOrThrow(_cursor,
                            decodeColumnName(null, null, TextUtils.indexOf("", '0', 0) + 128, "").intern());
                    final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor,
                            decodeColumnName(null, null, 127 - View.getDefaultSize(0, 0), "").intern());
                    final int _cursorIndexOfFaceTemplate = CursorUtil.getColumnIndexOrThrow(_cursor,
                            decodeColumnName(null, null, (ViewConfiguration.getPressedStateDuration() >> 16) + 127, "").intern());
                    final int _cursorIndexOfCustomerUuid = CursorUtil.getColumnIndexOrThrow(_cursor,
                            decodeColumnName(null, null, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127, "").intern());
                    final List<FaceInfo> _result = new ArrayList<FaceInfo>(_cursor.getCount());
                    // Maps rows the same way as getByCustomerUuid: the id is read as a long, and
                    // the three text columns become null on SQL NULL.
                    while (_cursor.moveToNext()) {
                        final long _tmpFaceInfoId;
                        _tmpFaceInfoId = _cursor.getLong(_cursorIndexOfFaceInfoId);
                        final String _tmpTemplateId;
                        if (_cursor.isNull(_cursorIndexOfTemplateId)) {
                            int previousState = callState;
                            int next = previousState + 69;
                            callCounter = next % 128;
                            if (next % 2 != 0) {
                                throw null;
                            }
                            callCounter = (previousState + 123) % 128;
                            _tmpTemplateId = null;
                        } else {
                            _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                            callState = (callCounter + 121) % 128;
                        }
                        final String _tmpFaceTemplate;
                        if (_cursor.isNull(_cursorIndexOfFaceTemplate)) {
                            callState = (callCounter + 65) % 128;
                            _tmpFaceTemplate = null;
                        } else {
                            _tmpFaceTemplate = _cursor.getString(_cursorIndexOfFaceTemplate);
                        }
                        final String _tmpCustomerUuid;
                        if (_cursor.isNull(_cursorIndexOfCustomerUuid)) {
                            callCounter = (callState + 61) % 128;
                            _tmpCustomerUuid = null;
                        } else {
                            _tmpCustomerUuid = _cursor.getString(_cursorIndexOfCustomerUuid);
                        }
                        final FaceInfo _item;
                        _item = new FaceInfo(_tmpFaceInfoId, _tmpTemplateId, _tmpFaceTemplate, _tmpCustomerUuid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final List<FaceInfo> call() throws Exception {
                callCounter = (callState + 101) % 128;
                List<FaceInfo> rows = queryRows();
                int next = callState + 99;
                callCounter = next % 128;
                if (next % 2 != 0) {
                    int failure = 94 / 0;
                }
                return rows;
            }

            @Override
            protected final void finalize() {
                // Returns the pooled zero-argument query when this callable is collected.
                callState = (callCounter + 89) % 128;
                _statement.release();
                int next = callState + 43;
                callCounter = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
            }
        });
        int next = opState + 117;
        opCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    // Decodes a string from the table with the given length, offset and key.
    private static String decodeString(int length, int offset, char key) {
        synchronized (DecodeCursor.lock) {
            char[] chars = new char[length];
            // DecodeCursor.index is a shared static, so the lock keeps a concurrent decode from
            // resetting it mid-string.
            DecodeCursor.index = 0;
            while (true) {
                int index = DecodeCursor.index;
                if (index >= length) {
                    return new String(chars);
                }
                chars[index] = (char) (decodeTable[offset + index] ^ index * decodeKey ^ key);
                index++;
                DecodeCursor.index = index;
            }
        }
    }

    /**
     * Returns the JDK's shared immutable empty list, so callers must not add to it.
     */
    public static List<Class<?>> emptyClassList() {
        int next = opCounter + 23;
        opState = next % 128;
        if (next % 2 == 0) {
            Collections.emptyList();
            throw null;
        }
        return Collections.emptyList();
    }
}
