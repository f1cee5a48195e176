/*
 * Produces the SQL for the shared Room statement that deletes the rows of one customer UUID.
 * createQuery calls a backward running-sum decoder over the static byteData or shortData table and
 * interns the text. The decoder's position, index and previous char are shared in DecodeBuffer and
 * guarded by its lock.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import sharedstate.DecodeBuffer;

final class DeleteByCustomerUuidStatement extends SharedSQLiteStatement {
    private static int offsetBase = -687157390;
    private static short[] shortData;
    private static int opCounter;
    private static int opState = 1;
    private static byte[] byteData = {};
    private static int lengthBias = 114;
    private static int charBias = 1082163269;

    DeleteByCustomerUuidStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        opState = (opCounter + 87) % 128;
        // The result of this first decode is interned and discarded; only the second decode is
        // returned.
        decryptQuery((short) KeyEvent.normalizeMetaState(0), TextUtils.indexOf("", '0', 0) + 687157391,
                (byte) KeyEvent.normalizeMetaState(0), (android.os.Process.myPid() >> 22) - 63,
                -1082163201 - KeyEvent.normalizeMetaState(0)).intern();
        short keyShort = (short) KeyEvent.keyCodeFromString("");
        int offset = 687157390 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The key byte is 1 minus the sign of elapsedRealtime, so it is 0, 1 or 2.
        String result = decryptQuery(keyShort, offset, (byte) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                -63 - (android.os.Process.getThreadPriority(0) + 20 >> 6), Color.argb(0, 0, 0, 0) - 1082163201).intern();
        int next = opState + 89;
        opCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
    }

    // Decodes the query as running sums of the table values, read backwards.
    private static String decryptQuery(short keyShort, int intOffsetBase, byte keyByte, int lenObfuscator, int charObfuscator) {
        String result;
        synchronized (DecodeBuffer.lock) {
            StringBuilder sb = new StringBuilder();
            int bias = lengthBias;
            int len = lenObfuscator + bias;
            int usedTable = 0;
            // A computed length of exactly -1 means the real length is read from the table at
            // offsetBase + intOffsetBase. usedTable then moves the start position up by one.
            if (len == -1) {
                usedTable = 1;
            }
            if (usedTable != 0) {
                byte[] bData = byteData;
                if (bData != null) {
                    len = (byte) (bData[offsetBase + intOffsetBase] + bias);
                } else {
                    len = (short) (shortData[offsetBase + intOffsetBase] + bias);
                }
            }
            if (len > 0) {
                // When intOffsetBase is 687157390, it cancels offsetBase. With len 51 and no
                // length entry, the read then starts at index 49 and steps down to index 0 after
                // 50 reads.
                DecodeBuffer.position = intOffsetBase + len - 2 + offsetBase + usedTable;
                sb.append(DecodeBuffer.current = (char) (charObfuscator + charBias));
                DecodeBuffer.previous = DecodeBuffer.current;
                DecodeBuffer.index = 1;
                while (DecodeBuffer.index < len) {
                    byte[] bData = byteData;
                    // byteData is used whenever it is non-null; shortData is read only when
                    // byteData is null.
                    if (bData != null) {
                        byte value = bData[DecodeBuffer.position--];
                        // Each later char is the previous char plus the table value offset by
                        // keyShort and XORed with keyByte. A wrong entry therefore shifts every
                        // char after it.
                        DecodeBuffer.current = (char) (DecodeBuffer.previous + ((byte) (value + keyShort) ^ keyByte));
                    } else {
                        short value = shortData[DecodeBuffer.position--];
                        DecodeBuffer.current = (char) (DecodeBuffer.previous + ((short) (value + keyShort) ^ keyByte));
                    }
                    sb.append(DecodeBuffer.current);
                    DecodeBuffer.previous = DecodeBuffer.current;
                    DecodeBuffer.index++;
                }
            }
            result = sb.toString();
        }
        return result;
    }
}
