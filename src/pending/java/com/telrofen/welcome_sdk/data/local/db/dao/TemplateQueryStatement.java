/*
 * Gives Room the SQL text of a shared statement through createQuery. The text is not kept as a
 * literal; decodeQuery rebuilds it on each call from a character array. It shifts every character
 * by a given amount, rotates the result left and can reverse it. The static CharDecodeState2
 * fields serve as the working variables, so each decode runs under that class's lock.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import r.CharDecodeState2;

final class TemplateQueryStatement extends SharedSQLiteStatement {
    /**
     * Subtracted from every character after the caller's offset is added, so the net shift per
     * character is i3 minus 198.
     */
    private static int charOffset = 198;

    // Obfuscation branch counters
    private static int seed = 0;
    private static int state = 1;

    TemplateQueryStatement(RoomDatabase database) {
        super(database);
    }

    // Decodes an obfuscated string: character shift, rotation, then optional reversal
    private static String decodeQuery(int i, String str, int i2, int i3, boolean z) {
        // A null str gives a null array here.
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        // The loop index and current character live in static fields of CharDecodeState2, so
        // concurrent decodes must wait for one another on its lock.
        synchronized (CharDecodeState2.lock) {
            char[] decoded = new char[i];
            CharDecodeState2.index = 0;
            while (CharDecodeState2.index < i) {
                CharDecodeState2.current = charArray[CharDecodeState2.index];
                // Example: with i3 = 282, the character code 65 becomes 65 + 282 - 198 = 149.
                decoded[CharDecodeState2.index] = (char) (i3 + CharDecodeState2.current);
                decoded[CharDecodeState2.index] = (char) (decoded[CharDecodeState2.index] - charOffset);
                CharDecodeState2.index++;
            }
            // Rotates left by i2: the first i2 characters move to the end. With i = 4 and i2 = 1,
            // the array a b c d becomes b c d a.
            if (i2 > 0) {
                CharDecodeState2.shift = i2;
                char[] cArr = new char[i];
                System.arraycopy(decoded, 0, cArr, 0, i);
                // The copy in cArr is needed because both moves read the order from before the
                // rotation; copying in place would overwrite characters not yet moved.
                System.arraycopy(cArr, 0, decoded, i - CharDecodeState2.shift, CharDecodeState2.shift);
                System.arraycopy(cArr, CharDecodeState2.shift, decoded, 0, i - CharDecodeState2.shift);
            }
            // Reverses the result when z is set, so b c d a from the rotation example becomes a d
            // c b.
            if (z) {
                char[] cArr2 = new char[i];
                CharDecodeState2.index = 0;
                while (CharDecodeState2.index < i) {
                    cArr2[CharDecodeState2.index] = decoded[(i - CharDecodeState2.index) - 1];
                    CharDecodeState2.index++;
                }
                decoded = cArr2;
            }
            return new String(decoded);
        }
    }

    @Override
    public final String createQuery() {
        state = (seed + 61) % 128;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int length = 21 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        int shift = 7 - (ViewConfiguration.getLongPressTimeout() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        decodeQuery(length, "", shift, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 281, true).intern();
        int length2 = 21 - (ViewConfiguration.getScrollBarSize() >> 8);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The returned text comes from this call; its length, rotation and offset are each
        // computed from a platform call at run time, so editing any of those expressions changes
        // the SQL that Room compiles.
        String query = decodeQuery(length2, "", 8 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), TextUtils.lastIndexOf("", '0', 0) + 283, true).intern();
        int i = state + 17;
        seed = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return query;
    }
}
