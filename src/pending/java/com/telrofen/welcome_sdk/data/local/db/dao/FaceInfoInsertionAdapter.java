/*
 * Inserts FaceInfo rows for FaceInfoDaoImpl. createQuery builds the insert SQL with a backward
 * table decoder, and bind copies one FaceInfo into the statement's four parameters. The inherited
 * EntityInsertionAdapter calls createQuery to prepare the statement and calls bind once per
 * entity. The decoder's length and index are shared in ArrayDecoderState under its lock.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.view.ViewConfiguration;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.data.local.FaceInfo;

import sharedstate.ArrayDecoderState;

final class FaceInfoInsertionAdapter extends EntityInsertionAdapter<FaceInfo> {
    /**
     * Subtracted from every table entry the decoder reads.
     */
    private static int charShift = 283;

    /**
     * useBytes is checked before this flag, so the text path runs only when useBytes is false.
     */
    private static boolean useText = true;

    private static boolean useBytes = true;
    private static int opCounter;
    private static int opState = 1;
    private static char[] decodeTable = {};

    FaceInfoInsertionAdapter(RoomDatabase __db) {
        super(__db);
    }

    /**
     * Reads the input from last to first and maps each element through decodeTable[element ±
     * shiftCd] - charShift. ISO-8859-1 turns each char of data into exactly one byte, so the
     * output has one char per input char. Bytes are signed, so the byte path adds shiftCd where
     * the other paths subtract it.
     */
    private static String decodeString(int[] seed, String text, int shiftCd, String data) {
        try {
            byte[] inBytes = (byte[]) (data != null ? data.getBytes("ISO-8859-1") : data);
            char[] inChars = (char[]) (text != null ? text.toCharArray() : text);
            String result;
            synchronized (ArrayDecoderState.lock) {
                char[] decTable = decodeTable;
                int cShift = charShift;
                if (useBytes) {
                    ArrayDecoderState.length = inBytes.length;
                    char[] convBuffer = new char[ArrayDecoderState.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        convBuffer[ArrayDecoderState.index] = (char) (decTable[inBytes[ArrayDecoderState.length - 1 - ArrayDecoderState.index] + shiftCd] - cShift);
                        ++ArrayDecoderState.index;
                    }
                    result = new String(convBuffer);
                } else if (useText) {
                    ArrayDecoderState.length = inChars.length;
                    char[] convBuffer = new char[ArrayDecoderState.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        convBuffer[ArrayDecoderState.index] = (char) (decTable[inChars[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - shiftCd] - cShift);
                        ++ArrayDecoderState.index;
                    }
                    result = new String(convBuffer);
                } else {
                    ArrayDecoderState.length = seed.length;
                    char[] convBuffer = new char[ArrayDecoderState.length];
                    ArrayDecoderState.index = 0;
                    while (ArrayDecoderState.index < ArrayDecoderState.length) {
                        convBuffer[ArrayDecoderState.index] = (char) (decTable[seed[ArrayDecoderState.length - 1 - ArrayDecoderState.index] - shiftCd] - cShift);
                        ++ArrayDecoderState.index;
                    }
                    result = new String(convBuffer);
                }
            }
            return result;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Binds parameters 1 to 4 as id, templateId, faceTemplate and customerUUID, using SQL NULL for
     * a missing string. The positions must match the column order in the SQL from createQuery.
     */
    private static void bindFaceInfo(final SupportSQLiteStatement statement, final FaceInfo value) {
        int next = opState + 81;
        opCounter = next % 128;
        if (next % 2 != 0) {
            // Both parity branches bind the same id and templateId.
            statement.bindLong(1, value.getFaceInfoId());
            if (value.getTemplateId() != null) {
                statement.bindString(2, value.getTemplateId());
                opCounter = (opState + 109) % 128;
            } else {
                statement.bindNull(2);
            }
        } else {
            statement.bindLong(1, value.getFaceInfoId());
            if (value.getTemplateId() != null) {
                statement.bindString(2, value.getTemplateId());
                opCounter = (opState + 109) % 128;
            } else {
                statement.bindNull(2);
            }
        }
        if (value.getFaceTemplate() == null) {
            opState = (opCounter + 69) % 128;
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getFaceTemplate());
        }
        if (value.getCustomerUUID() == null) {
            statement.bindNull(4);
            int check = opState + 59;
            opCounter = check % 128;
            if (check % 2 != 0) {
                throw null;
            }
        } else {
            statement.bindString(4, value.getCustomerUUID());
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, FaceInfo value) {
        int next = opState + 93;
        opCounter = next % 128;
        int parity = next % 2;
        FaceInfoInsertionAdapter.bindFaceInfo(supportSQLiteStatement, value);
        if (parity != 0) {
            throw null;
        }
        opCounter = (opState + 63) % 128;
    }

    @Override
    public final String createQuery() {
        opCounter = (opState + 71) % 128;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The shift is 128 minus the sign of the scroll friction, so it is 127, 128 or 129.
        int shift = 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        String result = decodeString(null, null, shift, "");
        String query = result.intern();
        opCounter = (opState + 63) % 128;
        return query;
    }

    /**
     * The generic cast is erased at run time, so the throwable is thrown unchanged. The
     * RuntimeException return type lets callers write throw without declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
