/*
 * Builds a list of timestamped records from a remote response. parse reads a JSON object from the
 * response and takes one string field whose key comes from decodeText. It splits that string on a
 * separator, also from decodeText, and groups the pieces four at a time into TimestampedRecord
 * objects. decodeText reads the static tables that initTables fills in the static initializer, and
 * it does its work while holding a lock from DeltaCipherState. The static counters change modulo
 * 128 as the methods run.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cipher.DeltaCipherState;

public final class ItemList {

    /**
     * Set only by the private constructor, so instances come from parse. getItems returns this
     * same list object.
     */
    private List<TimestampedRecord> items;


    // Obfuscation state advanced by the methods below.
    private static int counter = 0;
    private static int seedValue = 1;

    private ItemList(@NonNull List<TimestampedRecord> items) {
        this.items = items;
    }

    public final List<TimestampedRecord> getItems() {
        int i = seedValue + 13;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.items;
    }

    public static ItemList parse(okhttp3.b0_2 response) throws IOException, JSONException {
        JSONObject js = new JSONObject(response.t());
        String k = decodeText((short) Color.blue(0), 1620759256 - (KeyEvent.getMaxKeyCode() >> 16),
                (byte) (-72 - (KeyEvent.keyCodeFromString(""))), -37 - (Gravity.getAbsoluteGravity(0, 0)),
                450736807 - TextUtils.indexOf("", '0', 0, 0)).intern();
        // optString returns an empty string when the key is absent, so a missing field yields a
        // list with no records rather than an exception.
        String list = js.optString(k);
        List<TimestampedRecord> items = new ArrayList<>();

        float length = PointF.length(0.0f, 0.0f);
        String separator = decodeText((short) (length > 0.0f ? 1 : (length == 0.0f ? 0 : -1)), 1620759266 + Color.red(0),
                (byte) (10 - (ViewConfiguration.getLongPressTimeout() >> 16)), -47 + (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                450736767 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern();

        // String.split treats the separator as a regular expression and drops trailing empty
        // strings. When the final fields are empty, the array shrinks and can leave an incomplete
        // last group, which the loop below ignores.
        String[] split = list.split(separator);
        int first = 0;
        // Records come in groups of four fields; the third one is skipped.
        while (first + 3 < split.length) {
            // With 9 pieces, groups start at 0 and 4. At first = 8, 8 + 3 = 11 is not below 9, so
            // the ninth piece is dropped and two records result.
            TimestampedRecord record = new TimestampedRecord();
            record.setName(split[first]);
            record.setValue(split[first + 1]);
            // Long.parseLong throws NumberFormatException on a non-numeric fourth field. The
            // exception escapes parse, and the records built so far are discarded.
            record.setTimestamp(Long.parseLong(split[first + 3]));
            items.add(record);

            first += 4;
            counter = (seedValue + 1) % 128;
        }
        return new ItemList(items);
    }

    // Decodes an obfuscated string literal as running deltas read backwards from the table.
    private static String decodeText(short delta, int offset, byte mask, int lengthBase, int seed) {
        String str;
        // The lock guards the shared DeltaCipherState fields (position, current, previous and
        // count) that this method uses as working variables, so concurrent callers cannot
        // interleave them.
        synchronized (DeltaCipherState.lock) {
            StringBuilder sb = new StringBuilder();
            int shift = shiftBase;
            // The length is lengthBase plus shiftBase. When the length is read from the table, the
            // same shift is added to the stored entry at offsetBase + offset.
            int length = lengthBase + shift;
            int fromTable = 0;
            // A length of -1 means the real length is stored in the table.
            if (length == -1) {
                fromTable = 1;
            }
            // fromTable is also added to the start position below, so the stored length entry is
            // not read back as a character.
            if (fromTable != 0) {
                if (byteTable != null) {
                    length = (byte) (byteTable[offsetBase + offset] + shift);
                } else {
                    length = (short) (shortTable[offsetBase + offset] + shift);
                }
            }
            // A length of zero or less returns an empty string without reading either table.
            if (length > 0) {
                // Reading starts at the highest index and walks down, taking length - 1 table
                // values. For example, length 4 with fromTable 0 reads offsetBase + offset + 2,
                // then + 1, then + 0.
                DeltaCipherState.position = offset + length - 2 + offsetBase + fromTable;
                // The first character comes from seed + xorBase, not from a table.
                sb.append(DeltaCipherState.current = (char) (seed + xorBase));
                DeltaCipherState.previous = DeltaCipherState.current;
                DeltaCipherState.count = 1;
                while (DeltaCipherState.count < length) {
                    // byteTable wins whenever it is set. shortTable is read only when byteTable is
                    // null.
                    if (byteTable != null) {
                        byte value = byteTable[DeltaCipherState.position--];
                        // Each character is the previous one plus the table value after adding
                        // delta, narrowing and XOR-ing with mask. As a result, every character
                        // depends on all the earlier ones.
                        DeltaCipherState.current = (char) (DeltaCipherState.previous + (((byte) (value + delta)) ^ mask));
                    } else {
                        short value = shortTable[DeltaCipherState.position--];
                        DeltaCipherState.current = (char) (DeltaCipherState.previous + (((short) (value + delta)) ^ mask));
                    }
                    sb.append(DeltaCipherState.current);
                    DeltaCipherState.previous = DeltaCipherState.current;
                    DeltaCipherState.count++;
                }
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * Must run before decodeText reads the tables, which is why the static initializer calls it
     * first. It sets byteTable, so decodeText takes the byte path.
     */
    static void initTables() {
        offsetBase = -1620759256;
        byteTable = new byte[]{};
        shiftBase = 48;
        xorBase = -450736708;
    }

    private static int shiftBase;
    /**
     * Never assigned here, because initTables sets only byteTable.
     */
    private static short[] shortTable;
    private static int offsetBase;
    private static int xorBase;
    private static byte[] byteTable;

    static {
        // initTables runs first because the decodeText call right after it reads the tables it
        // sets.
        initTables();
        decodeText((short) (ViewConfiguration.getLongPressTimeout() >> 16),
                1620759265 - TextUtils.indexOf("", '0', 0, 0),
                (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 11),
                KeyEvent.normalizeMetaState(0) - 47,
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 450736767).intern();
        counter = (seedValue + 83) % 128;
    }
}
