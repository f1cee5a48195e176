package com.telrofen.welcome_sdk.data.local.db.dao;

import android.media.AudioTrack;
import android.view.KeyEvent;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.data.TemplateModel;

import r.CharDecodeState;

final class TemplateInsertionAdapter extends EntityInsertionAdapter {
    // Obfuscation branch counters
    private static int seed = 0;
    private static int state = 1;

    private static char[] table = {};
    private static char tableWidth = '\u0006';

    TemplateInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    // Decodes an obfuscated string: digraph substitution over the table, then an XOR mask
    private static String decode(byte b, String str, int i) {
        int i2;
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (CharDecodeState.lock) {
            char[] cArr = table;
            char c = tableWidth;
            char[] cArr2 = new char[i];
            if (i % 2 != 0) {
                int i3 = i - 1;
                cArr2[i3] = (char) (charArray[i3] - b);
                i2 = i3;
            } else {
                i2 = i;
            }
            if (i2 > 1) {
                CharDecodeState.index = 0;
                while (CharDecodeState.index < i2) {
                    CharDecodeState.first = charArray[CharDecodeState.index];
                    CharDecodeState.second = charArray[CharDecodeState.index + 1];
                    if (CharDecodeState.first == CharDecodeState.second) {
                        cArr2[CharDecodeState.index] = (char) (CharDecodeState.first - b);
                        cArr2[CharDecodeState.index + 1] = (char) (CharDecodeState.second - b);
                    } else {
                        CharDecodeState.row1 = CharDecodeState.first / c;
                        CharDecodeState.col1 = CharDecodeState.first % c;
                        CharDecodeState.row2 = CharDecodeState.second / c;
                        CharDecodeState.col2 = CharDecodeState.second % c;
                        if (CharDecodeState.col1 == CharDecodeState.col2) {
                            CharDecodeState.row1 = ((CharDecodeState.row1 + c) - 1) % c;
                            CharDecodeState.row2 = ((CharDecodeState.row2 + c) - 1) % c;
                            int i4 = (CharDecodeState.row1 * c) + CharDecodeState.col1;
                            int i5 = (CharDecodeState.row2 * c) + CharDecodeState.col2;
                            cArr2[CharDecodeState.index] = cArr[i4];
                            cArr2[CharDecodeState.index + 1] = cArr[i5];
                        } else if (CharDecodeState.row1 == CharDecodeState.row2) {
                            CharDecodeState.col1 = ((CharDecodeState.col1 + c) - 1) % c;
                            CharDecodeState.col2 = ((CharDecodeState.col2 + c) - 1) % c;
                            int i6 = (CharDecodeState.row1 * c) + CharDecodeState.col1;
                            int i7 = (CharDecodeState.row2 * c) + CharDecodeState.col2;
                            cArr2[CharDecodeState.index] = cArr[i6];
                            cArr2[CharDecodeState.index + 1] = cArr[i7];
                        } else {
                            int i8 = (CharDecodeState.row1 * c) + CharDecodeState.col2;
                            int i9 = (CharDecodeState.row2 * c) + CharDecodeState.col1;
                            cArr2[CharDecodeState.index] = cArr[i8];
                            cArr2[CharDecodeState.index + 1] = cArr[i9];
                        }
                    }
                    CharDecodeState.index += 2;
                }
            }
            for (int i10 = 0; i10 < i; i10++) {
                cArr2[i10] = (char) (cArr2[i10] ^ 0x359a);
            }
            return new String(cArr2);
        }
    }

    private static void bindTemplate(SupportSQLiteStatement supportSQLiteStatement, TemplateModel templateModel) {
        state = (seed + 19) % 128;

        if (templateModel.getTemplateId() == null) {
            seed = (state + 53) % 128;
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, templateModel.getTemplateId());
        }
        if (templateModel.getTemplate() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, templateModel.getTemplate());
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        int i = state + 67;
        seed = i % 128;
        int i2 = i % 2;
        bindTemplate(supportSQLiteStatement, (TemplateModel) obj);
        if (i2 != 0) {
            throw null;
        }
    }

    @Override
    public final String createQuery() {
        int i = seed + 73;
        state = i % 128;
        byte b;
        int length;
        if (i % 2 == 0) {
            float maxVolume = AudioTrack.getMaxVolume();
            b = (byte) (3 >>> (maxVolume > 2.0F ? 1 : maxVolume == 2.0F ? 0 : -1));
            length = 35 << KeyEvent.keyCodeFromString("");
        } else {
            float maxVolume = AudioTrack.getMaxVolume();
            b = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2);
            length = 71 - KeyEvent.keyCodeFromString("");
        }
        String intern = decode(b, "", length).intern();
        int i2 = seed + 93;
        state = i2 % 128;
        if (i2 % 2 == 0) {
            int trap = 38 / 0;
        }
        return intern;
    }
}
