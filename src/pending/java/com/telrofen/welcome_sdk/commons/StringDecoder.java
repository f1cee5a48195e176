/*
 * Turns a fixed table of encoded characters into strings once, when the class is first loaded, and
 * exposes a few of the results as static fields. The static initializer first fills the table and
 * the multiplier key through loadEncodedChars, then calls decodeString many times, each with a
 * length, a one-character key and a start offset into the table. Each argument is built from
 * platform calls and sign comparisons instead of plain literals. decodeString shares its loop
 * counter with other code through DecodeCursor, so every decode runs under DecodeCursor.lock. Most
 * decoded strings are only interned, while primaryLabel and secondaryLabel keep theirs, and
 * defaultUxMode is fixed to a HoldStill instance.
 */
package com.telrofen.welcome_sdk.commons;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.modules.IdScan;

import java.nio.ByteBuffer;

import SharedState.DecodeCursor;

public final class StringDecoder {
    public static String labelOne;
    public static String labelTwo;
    public static String labelThree;
    /**
     * Holds the source characters that every decodeString call slices into; it stays null until
     * loadEncodedChars runs, so it must be loaded before any decode.
     */
    private static char[] encodedChars;
    /**
     * Multiplier for the position-dependent part of each decoded character; loadEncodedChars sets
     * it alongside the table.
     */
    private static long xorKey;
    /**
     * Its initializer runs before the static block because it appears earlier in the text, so the
     * final step of that block reads 1 here.
     */
    private static int sequenceSeed = 1;
    public static String primaryLabel;
    public static String secondaryLabel;

    /**
     * Final and assigned exactly once in the static block, so every reader sees the same HoldStill
     * instance.
     */
    public static final IdScan.AutocaptureUXMode defaultUxMode;
    private static int sequenceIndex;

    static {
        // Must come first, because each decodeString call below reads encodedChars and xorKey, and
        // both are unset until this runs.
        loadEncodedChars();
        // Scratch values for the platform results, reused by many steps below; each is reduced to
        // its sign with a nested ternary before it feeds a length, key or offset.
        float floatProbe;
        long longProbe;
        long secondLongProbe;
        double doubleProbe;
        int length;
        char key;

        length = Color.argb(0, 0, 0, 0) + 15;
        floatProbe = PointF.length(0.0F, 0.0F);
        // The nested ternary maps the float to -1, 0 or 1, so the key is the base constant shifted
        // by at most one. The cast to char keeps only the low 16 bits of the result.
        decodeString(length, (char) (54247 - (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1)), View.MeasureSpec.getMode(0)).intern();
        floatProbe = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decodeString(11 - (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1),
                (char) (ViewConfiguration.getTouchSlop() >> 8), Color.red(0) + 15).intern();
        decodeString(8 - (KeyEvent.getMaxKeyCode() >> 16), (char) (50173 - Color.alpha(0)), 26 - Gravity.getAbsoluteGravity(0, 0))
                .intern();
        decodeString(11 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 34).intern();
        decodeString(11 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 45).intern();
        decodeString(ExpandableListView.getPackedPositionGroup(0L) + 10, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                Gravity.getAbsoluteGravity(0, 0) + 56).intern();
        floatProbe = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        length = (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1) + 11;
        key = (char) (ViewConfiguration.getTouchSlop() >> 8);
        floatProbe = TypedValue.complexToFloat(0);
        decodeString(length, key, (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1) + 66).intern();
        longProbe = ExpandableListView.getPackedPositionForChild(0, 0);
        decodeString((longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1) + 10,
                (char) TextUtils.getCapsMode("", 0, 0), TextUtils.indexOf("", '0') + 78).intern();
        decodeString(TextUtils.indexOf("", '0', 0) + 15, (char) View.getDefaultSize(0, 0), 86 - (android.os.Process.myTid() >> 22))
                .intern();
        length = View.resolveSizeAndState(0, 0, 0) + 15;
        // Casting an int sum to char keeps its low 16 bits, so a negative or oversized sum wraps
        // into the 0 to 65535 range instead of failing.
        key = (char) (Color.rgb(0, 0, 0) + 16777216);
        longProbe = ViewConfiguration.getZoomControlsTimeout();
        decodeString(length, key, 101 - (longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1)).intern();
        decodeString(18 - (ViewConfiguration.getPressedStateDuration() >> 16),
                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), TextUtils.getOffsetAfter("", 0) + 115)
                .intern();
        length = 16 - TextUtils.getTrimmedLength("");
        floatProbe = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decodeString(length, (char) (31491 - (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1)),
                132 - TextUtils.lastIndexOf("", '0', 0)).intern();
        length = 8 - View.MeasureSpec.getMode(0);
        floatProbe = ViewConfiguration.getScrollFriction();
        decodeString(length, (char) (1 - (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1)),
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 149).intern();
        length = 19 - Color.blue(0);
        key = (char) TextUtils.getTrimmedLength("");
        longProbe = android.os.Process.getElapsedCpuTime();
        decodeString(length, key, 158 - (longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1)).intern();
        decodeString(10 - TextUtils.lastIndexOf("", '0'), (char) (Color.green(0) + 12339),
                176 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
        decodeString(Drawable.resolveOpacity(0, 0) + 19, (char) (7589 - KeyEvent.getDeadChar(0, 0)), Color.argb(0, 0, 0, 0) + 187)
                .intern();
        decodeString(11 - Color.red(0), (char) (53554 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                206 - TextUtils.getOffsetAfter("", 0)).intern();
        length = 19 - (ViewConfiguration.getTouchSlop() >> 8);
        longProbe = SystemClock.uptimeMillis();
        // A positive uptime gives a sign of 1 here, so the key becomes 1 - 1 = 0 and each
        // character is changed only by the position term.
        decodeString(length, (char) (1 - (longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1)), View.MeasureSpec.getMode(0) + 217)
                .intern();
        decodeString(11 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (61881 - TextUtils.getOffsetAfter("", 0)),
                Color.argb(0, 0, 0, 0) + 236).intern();
        decodeString((ViewConfiguration.getTapTimeout() >> 16) + 19, (char) (-16777216 - Color.rgb(0, 0, 0)),
                Gravity.getAbsoluteGravity(0, 0) + 247).intern();
        length = 10 - TextUtils.lastIndexOf("", '0', 0);
        key = (char) (TextUtils.getOffsetAfter("", 0) + 7503);
        floatProbe = ViewConfiguration.getScrollFriction();
        decodeString(length, key, (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1) + 265).intern();
        length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 21;
        key = (char) TextUtils.indexOf("", "");
        floatProbe = AudioTrack.getMinVolume();
        decodeString(length, key, 277 - (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1)).intern();
        decodeString(13 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) View.MeasureSpec.getMode(0),
                TextUtils.indexOf("", "") + 298).intern();
        longProbe = ViewConfiguration.getGlobalActionKeyTimeout();
        secondLongProbe = android.os.Process.getElapsedCpuTime();
        decodeString((longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1) + 24,
                (char) (14960 - (secondLongProbe < 0L ? -1 : secondLongProbe == 0L ? 0 : 1)),
                TextUtils.indexOf("", '0') + 312).intern();
        decodeString(7 - Color.alpha(0), (char) (37855 - TextUtils.indexOf("", '0', 0)), 336 - View.MeasureSpec.getMode(0))
                .intern();
        decodeString(17 - ExpandableListView.getPackedPositionGroup(0L),
                (char) (63169 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                343 - TextUtils.indexOf("", "", 0, 0)).intern();
        longProbe = SystemClock.elapsedRealtime();
        decodeString((longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1) + 5,
                (char) (52153 - KeyEvent.keyCodeFromString("")), 360 - Color.green(0)).intern();
        decodeString(73 - AndroidCharacter.getMirror('0'), (char) (ExpandableListView.getPackedPositionType(0L) + 51160),
                TextUtils.lastIndexOf("", '0', 0) + 367).intern();
        decodeString(18 - View.MeasureSpec.getSize(0), (char) (30394 - TextUtils.indexOf("", "")),
                391 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
        length = TextUtils.indexOf("", "") + 15;
        key = (char) View.MeasureSpec.getMode(0);
        longProbe = ExpandableListView.getPackedPositionForChild(0, 0);
        decodeString(length, key, 408 - (longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1)).intern();
        longProbe = ExpandableListView.getPackedPositionForGroup(0);
        decodeString((longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1) + 7, (char) Color.blue(0),
                423 - ImageFormat.getBitsPerPixel(0)).intern();
        length = ImageFormat.getBitsPerPixel(0) + 17;
        key = (char) (29687 - (byte) KeyEvent.getModifierMetaStateMask());
        floatProbe = AudioTrack.getMinVolume();
        decodeString(length, key, (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1) + 431).intern();
        longProbe = SystemClock.elapsedRealtimeNanos();
        decodeString(9 - (longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1), (char) KeyEvent.getDeadChar(0, 0),
                (ViewConfiguration.getEdgeSlop() >> 16) + 447).intern();
        decodeString(TextUtils.lastIndexOf("", '0') + 27, (char) ((android.os.Process.myPid() >> 22) + 40016),
                TextUtils.indexOf("", "", 0) + 455).intern();
        decodeString(20 - Drawable.resolveOpacity(0, 0), (char) (TextUtils.indexOf("", '0', 0) + 1), Color.green(0) + 481).intern();
        floatProbe = AudioTrack.getMaxVolume();
        decodeString(5 - (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1), (char) (ViewConfiguration.getEdgeSlop() >> 16),
                500 - TextUtils.indexOf("", '0', 0, 0)).intern();
        decodeString((ViewConfiguration.getJumpTapTimeout() >> 16) + 5, (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                504 - ExpandableListView.getPackedPositionChild(0L)).intern();
        doubleProbe = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decodeString(4 - (doubleProbe > 0.0 ? 1 : doubleProbe == 0.0 ? 0 : -1),
                (char) KeyEvent.keyCodeFromString(""), 500 - TextUtils.indexOf("", '0')).intern();
        decodeString(5 - Color.alpha(0), (char) TextUtils.getOffsetBefore("", 0), 505 - View.MeasureSpec.getSize(0)).intern();
        length = 3 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        key = (char) (33776 - TextUtils.getCapsMode("", 0, 0));
        longProbe = ExpandableListView.getPackedPositionForChild(0, 0);
        decodeString(length, key, 509 - (longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1)).intern();
        decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 8,
                (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 4503), 513 - Color.blue(0)).intern();
        decodeString(268 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) TextUtils.getTrimmedLength(""), Color.red(0) + 521)
                .intern();
        length = Color.blue(0) + 6;
        key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        floatProbe = AudioTrack.getMinVolume();
        decodeString(length, key, 789 - (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1)).intern();
        decodeString(KeyEvent.keyCodeFromString("") + 6, (char) (MotionEvent.axisFromString("") + 2475),
                AndroidCharacter.getMirror('0') + 747).intern();
        length = 27 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        key = (char) TextUtils.indexOf("", "", 0, 0);
        longProbe = ExpandableListView.getPackedPositionForGroup(0);
        decodeString(length, key, 801 - (longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1)).intern();
        length = (KeyEvent.getMaxKeyCode() >> 16) + 27;
        longProbe = SystemClock.currentThreadTimeMillis();
        // This sign is measured against -1 rather than 0, so a thread time of exactly -1 gives 0
        // and any larger value gives 1, making the key 1 - 1 = 0.
        decodeString(length, (char) (1 - (longProbe < -1L ? -1 : longProbe == -1L ? 0 : 1)),
                827 - ImageFormat.getBitsPerPixel(0)).intern();
        decodeString(28 - (ViewConfiguration.getTouchSlop() >> 8), (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 855).intern();
        length = 14 - TextUtils.indexOf("", '0');
        longProbe = android.os.Process.getElapsedCpuTime();
        doubleProbe = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decodeString(length, (char) ((longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1) + 40718),
                883 - (doubleProbe > 0.0 ? 1 : doubleProbe == 0.0 ? 0 : -1)).intern();
        length = Gravity.getAbsoluteGravity(0, 0) + 23;
        floatProbe = TypedValue.complexToFloat(0);
        decodeString(length, (char) ((floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1) + 51968),
                MotionEvent.axisFromString("") + 899).intern();
        length = MotionEvent.axisFromString("") + 7;
        key = (char) (49101 - (android.os.Process.myTid() >> 22));
        floatProbe = AudioTrack.getMinVolume();
        decodeString(length, key, 921 - (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1)).intern();
        decodeString(6 - KeyEvent.keyCodeFromString(""), (char) (TextUtils.getCapsMode("", 0, 0) + 49101),
                920 - TextUtils.indexOf("", '0', 0, 0)).intern();
        decodeString(8 - TextUtils.indexOf("", '0', 0, 0), (char) (-1 - ImageFormat.getBitsPerPixel(0)), 927 - Color.green(0))
                .intern();
        length = 11 - View.MeasureSpec.getSize(0);
        key = (char) (13003 - TextUtils.indexOf("", "", 0));
        longProbe = ExpandableListView.getPackedPositionForGroup(0);
        decodeString(length, key, 936 - (longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1)).intern();
        decodeString(11 - TextUtils.getOffsetAfter("", 0), (char) (View.resolveSize(0, 0) + 53489),
                947 - (ViewConfiguration.getTapTimeout() >> 16)).intern();
        length = 3 - View.resolveSize(0, 0);
        floatProbe = PointF.length(0.0F, 0.0F);
        // One of the two decoded strings that is kept in a public field; the other calls only
        // intern their result.
        primaryLabel = decodeString(length, (char) (floatProbe > 0.0F ? 1 : floatProbe == 0.0F ? 0 : -1),
                View.combineMeasuredStates(0, 0) + 958).intern();
        secondaryLabel = decodeString(18 - Gravity.getAbsoluteGravity(0, 0), (char) (56769 - TextUtils.indexOf("", "", 0, 0)),
                961 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
        // Created in the middle of the decode sequence, but it does not depend on any decoded
        // string.
        defaultUxMode = new IdScan.AutocaptureUXMode.HoldStill();
        decodeString(5 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (ViewConfiguration.getFadingEdgeLength() >> 16),
                TextUtils.indexOf("", '0', 0) + 980).intern();
        length = 9 - KeyEvent.getDeadChar(0, 0);
        key = (char) (View.resolveSizeAndState(0, 0, 0) + 58759);
        longProbe = SystemClock.elapsedRealtime();
        decodeString(length, key, 985 - (longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1)).intern();
        length = 3 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        key = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 43683);
        longProbe = android.os.Process.getElapsedCpuTime();
        decodeString(length, key, (longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1) + 992).intern();
        length = 17 - View.MeasureSpec.getSize(0);
        longProbe = android.os.Process.getElapsedCpuTime();
        decodeString(length, (char) (28630 - (longProbe < 0L ? -1 : longProbe == 0L ? 0 : 1)),
                996 - ExpandableListView.getPackedPositionType(0L)).intern();
        // With sequenceSeed at 1 this gives (1 + 35) % 128 = 36; the modulo keeps the result in 0
        // to 127 for any non-negative seed.
        sequenceIndex = (sequenceSeed + 35) % 128;
    }

    // XORs a slice of the encoded table with the position-scaled key and the per-string key.
    private static String decodeString(int length, char initializerKey, int startIndex) {
        // DecodeCursor.index is static state shared through another class, so two unsynchronized
        // callers would reset and advance the same counter and corrupt each other's output.
        synchronized (DecodeCursor.lock) {
            char[] resultBuffer = new char[length];
            // Reset on every call because the counter keeps its last value from the previous
            // decode.
            DecodeCursor.index = 0;
            while (DecodeCursor.index < length) {
                // Reads encodedChars from startIndex to startIndex + length - 1, so startIndex +
                // length must not pass 1013, the table size, or the read throws
                // ArrayIndexOutOfBoundsException.
                char currentChar = (char) encodedChars[DecodeCursor.index + startIndex];
                // The int index times the long key is computed in long arithmetic and may overflow
                // and wrap. After both XORs, the cast keeps only the low 16 bits. At index 0 the
                // position term is 0, so the first output character is just the encoded character
                // XOR initializerKey.
                resultBuffer[DecodeCursor.index] = (char) (currentChar ^ (long) (DecodeCursor.index * xorKey) ^ initializerKey);
                DecodeCursor.index++;
            }
            // Builds a new String from the finished buffer while the lock is still held, so the
            // counter cannot change before the result is complete.
            return new String(resultBuffer);
        }
    }

    /**
     * Sets the multiplier and loads a 1013-character table from a byte buffer. Any failure is
     * rethrown unchecked, and because the static initializer calls this, such a failure surfaces
     * as ExceptionInInitializerError.
     */
    static void loadEncodedChars() {
        try {
            xorKey = 3818150785433992521L;
            // The size must match both the count read on the next line and the largest startIndex
            // + length used by decodeString.
            char[] loadedChars = new char[1013];
            // ISO-8859-1 turns each source character into one byte, and asCharBuffer reads the
            // bytes in pairs using the buffer's default big-endian order, so two bytes form each
            // table character. A get of 1013 chars needs at least 2026 bytes, or it throws
            // BufferUnderflowException.
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(loadedChars, 0, 1013);
            // Assigned only after the copy finishes, so the field never holds a partly filled
            // table.
            encodedChars = loadedChars;
        } catch (Throwable thrown) {
            // The call never returns normally, because sneakyThrow always throws; the throw
            // keyword is there so the compiler accepts this path as ending the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure turns this cast into no check at run time, so a checked exception passes
        // through methods that do not declare it.
        throw (T) thrown;
    }
}
