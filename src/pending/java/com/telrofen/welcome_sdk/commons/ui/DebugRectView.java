/*
 * View that holds a half-transparent red paint and a green one, along with empty labels, and draws
 * text and lines with them at the origin. setSize() writes one Timber log entry the first time it
 * is called, using a message built by decode(). The decode() helper reads its source backwards,
 * maps each code through a static table, subtracts a shift, and shares its loop state with other
 * users of DecoderState under that class's lock.
 */
package com.telrofen.welcome_sdk.commons.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import decoding.DecoderState;
import timber.log.Timber;

/**
 * Helper view that can draw things for debug reasons.
 */
public class DebugRectView extends View {
    /**
     * Shift that decode() subtracts from each table entry.
     */
    private static int declared = 117;
    /**
     * These flags choose decode()'s source: the byte string takes priority, then the char string,
     * and the int array is used only when both are false.
     */
    private static boolean decodeFromChars = true;
    private static boolean decodeFromBytes = true;
    /**
     * Lookup table indexed by each source code adjusted by the offset.
     */
    private static char[] decodeTable = {};

    private String redLabelA;
    private String redLabelB;
    private Paint redPaint;
    // Control-flow counters: flowCounter stays even and flowToggle odd, so the guarded throws never fire
    private static int flowCounter = 0;
    private static int flowToggle = 1;
    private String greenLabelA;
    private String greenLabelB;
    private Paint greenPaint;
    /**
     * Ensures setSize() logs only on its first call.
     */
    private boolean sizeSet;

    // Decodes an obfuscated string from whichever source the static flags select
    private static String decode(int[] codes, String chars, int offset, String bytes) {
        try {
            // ISO-8859-1 maps each char to exactly one byte, so the byte array has the same length
            // as the string.
            byte[] byteCodes = (byte[]) (bytes != null ? bytes.getBytes("ISO-8859-1") : bytes);
            char[] charCodes = (char[]) (chars != null ? chars.toCharArray() : chars);
            // DecoderState.index and DecoderState.length are static fields, so the lock keeps
            // concurrent calls from overwriting each other's loop state.
            synchronized (DecoderState.lock) {
                char[] table = DebugRectView.decodeTable;
                int shift = DebugRectView.declared;
                if (decodeFromBytes) {
                    char[] result = new char[DecoderState.length = byteCodes.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        int index = DecoderState.index;
                        // Output position k takes the source code at position length − 1 − k, so
                        // the result comes out reversed. This branch adds the offset, while the
                        // other two subtract it.
                        result[index] = (char) (table[byteCodes[DecoderState.length - 1 - index] + offset] - shift);
                        DecoderState.index = index + 1;
                    }
                    return new String(result);
                }
                if (decodeFromChars) {
                    char[] result = new char[DecoderState.length = charCodes.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        int index = DecoderState.index;
                        result[index] = (char) (table[charCodes[DecoderState.length - 1 - index] - offset] - shift);
                        DecoderState.index = index + 1;
                    }
                    return new String(result);
                }
                char[] result = new char[DecoderState.length = codes.length];
                DecoderState.index = 0;
                while (DecoderState.index < DecoderState.length) {
                    int index = DecoderState.index;
                    result[index] = (char) (table[codes[DecoderState.length - 1 - index] - offset] - shift);
                    DecoderState.index = index + 1;
                }
                return new String(result);
            }
        } catch (Throwable e) {
            // Any failure, such as an unsupported encoding or a bad table index, surfaces
            // unchanged and unchecked. rethrow() never returns, and the throw keyword only
            // satisfies the compiler.
            throw rethrow(e);
        }
    }

    public DebugRectView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Init the paint junk
     */
    private void initPaints() {
        redLabelA = "";
        redLabelB = "";
        greenLabelA = "";
        greenLabelB = "";

        // Color.RED with an alpha of 128 keeps the red channel and draws at half opacity, with 8
        // px strokes and 48 px text.
        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAlpha(128);
        redPaint.setStrokeWidth(8f);
        redPaint.setTextSize(48f);

        greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);
        greenPaint.setAlpha(128);
        greenPaint.setStrokeWidth(8f);
        greenPaint.setTextSize(48f);
        flowCounter = (flowToggle + 101) % 128;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        flowToggle = (flowCounter + 1) % 128;

        // Every text and line here starts and ends at (0,0), so the lines have zero length.
        canvas.drawText(redLabelA, 0f, 0f, redPaint);
        canvas.drawText(redLabelB, 0f, 0f, redPaint);

        canvas.drawLine(0f, 0f, 0f, 0f, redPaint);
        canvas.drawLine(0f, 0f, 0f, 0f, redPaint);
        canvas.drawLine(0f, 0f, 0f, 0f, redPaint);
        canvas.drawLine(0f, 0f, 0f, 0f, redPaint);

        // Draw green
        canvas.drawText(greenLabelA, 0f, 0f, greenPaint);
        canvas.drawText(greenLabelB, 0f, 0f, greenPaint);

        canvas.drawLine(0f, 0f, 0f, 0f, greenPaint);
        canvas.drawLine(0f, 0f, 0f, 0f, greenPaint);
        canvas.drawLine(0f, 0f, 0f, 0f, greenPaint);
        canvas.drawLine(0f, 0f, 0f, 0f, greenPaint);

        int i = flowCounter + 29;
        flowToggle = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        flowCounter = (flowToggle + 79) % 128;
        // Only passes the change on to View. The new size is not stored.
        super.onSizeChanged(w, h, oldw, oldh);
        int i = flowToggle + 55;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public void setSize(float w, float h) {
        int i = flowCounter + 81;
        int next = i % 128;
        flowToggle = next;
        if (i % 2 == 0) {
            throw null;
        }

        // The offset argument is 126 plus Long.compare's result, which is 1 whenever the elapsed
        // time is positive.
        if (!sizeSet) {
            next += 97;
            flowCounter = next % 128;
            Timber.a(decode(null, null,
                    Long.compare(SystemClock.elapsedRealtimeNanos(), 0L) + 126,
                    "").intern(), w, h);

            sizeSet = true;
            getWidth();
            getHeight();
        }

        int end = flowCounter + 69;
        flowToggle = end % 128;
        if (end % 2 == 0) {
            throw null;
        }
    }

    public DebugRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DebugRectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into no check at all, so a checked exception can be thrown
        // from a method that does not declare it.
        throw (T) thrown;
    }
}
