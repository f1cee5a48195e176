/*
 * Reads a DocumentType and a Uri from an Intent. The extra keys are rebuilt at call time by decode
 * and interned before lookup. getDocumentType falls back to DocumentType.NONE when the extra is
 * absent, and getUri returns null in that case. decode works on the shared CharDecodeState2
 * fields, so it holds that class's lock for the whole rebuild.
 */
package com.telrofen.welcome_sdk.commons.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

import decoder.CharDecodeState2;

public final class IntentExtras {
    /**
     * Subtracted from every character in decode after the per-call shift is added.
     */
    private static int offset = 160;
    private static int guardIndex;
    private static int guardNext = 1;

    @NonNull
    public static DocumentType getDocumentType(Intent intent) {
        int next = guardNext + 73;
        guardIndex = next % 128;
        if (next % 2 != 0) {
            DocumentType documentType = (DocumentType) intent
                    .getSerializableExtra(decode(83 >>> (ViewConfiguration.getLongPressTimeout() >>> 66),
                            "",
                            69 - (ViewConfiguration
                                    .getFadingEdgeLength() + 41),
                            17052 % TextUtils.getOffsetAfter("", 0), false)
                            .intern());
            // getSerializableExtra gives null when no extra has that key. The method then falls
            // through to the NONE default instead of returning null, which keeps the @NonNull
            // promise.
            if (documentType != null) {
                return documentType;
            }
        } else {
            DocumentType documentType = (DocumentType) intent
                    .getSerializableExtra(decode((ViewConfiguration.getLongPressTimeout() >> 16) + 17,
                            "",
                            14 - (ViewConfiguration
                                    .getFadingEdgeLength() >> 16),
                            265 - TextUtils.getOffsetAfter("", 0), true).intern());
            if (documentType != null) {
                return documentType;
            }
        }
        // Reached only when neither branch found a DocumentType.
        guardIndex = (guardNext + 115) % 128;
        return DocumentType.NONE;
    }

    // Decodes an encoded string constant: shift each char, rotate, then optionally reverse.
    private static String decode(int length, String str, int rotation, int shift, boolean reverse) {
        // str must hold at least length characters, because the loop indexes data up to length -
        // 1.
        char[] data = str != null ? str.toCharArray() : null;
        synchronized (CharDecodeState2.lock) {
            char[] decoded = new char[length];
            CharDecodeState2.index = 0;

            while (CharDecodeState2.index < length) {
                int index = CharDecodeState2.index;
                CharDecodeState2.current = data[index];

                // Each output character is source + shift - offset. For example, source 200 with
                // shift 265 and offset 160 gives 305.
                decoded[CharDecodeState2.index] = (char) (CharDecodeState2.current + shift);

                decoded[index] -= offset;
                CharDecodeState2.index = index + 1;
            }

            // This is a left rotation by rotation places. For "abcde" with rotation 2 the first
            // two characters move to the end, giving "cdeab". rotation must not exceed length, or
            // the array copies go out of bounds.
            if (rotation > 0) {
                CharDecodeState2.rotation = rotation;
                char[] rotated = new char[length];
                System.arraycopy(decoded, 0, rotated, 0, length);
                System.arraycopy(rotated, 0, decoded, length - CharDecodeState2.rotation, CharDecodeState2.rotation);
                System.arraycopy(rotated, CharDecodeState2.rotation, decoded, 0, length - CharDecodeState2.rotation);
            }

            // Reversal comes last, so it flips the already rotated text. Swapping these two steps
            // would produce a different string.
            if (reverse) {
                char[] reversed = new char[length];
                CharDecodeState2.index = 0;
                while (CharDecodeState2.index < length) {
                    int index = CharDecodeState2.index;
                    reversed[index] = decoded[length - index - 1];
                    CharDecodeState2.index = index + 1;
                }
                decoded = reversed;
            }

            return new String(decoded);
        }
    }

    @Nullable
    public static Uri getUri(Intent intent) {
        int next = guardIndex + 103;
        guardNext = next % 128;
        // Whether next is even picks which of the two decode calls builds the key.
        // getParcelableExtra gives null when the key is absent, hence @Nullable.
        return (Uri) intent.getParcelableExtra((next % 2 == 0
                ? decode(106 >> View.resolveSize(0, 0),
                "",
                55 - (ViewConfiguration.getEdgeSlop() >>> 31), 86 / (ViewConfiguration.getScrollBarSize() + 16), false)
                : decode(View.resolveSize(0, 0) + 16,
                "",
                8 - (ViewConfiguration.getEdgeSlop() >> 16), (ViewConfiguration.getScrollBarSize() >> 8) + 265, false))
                .intern());
    }
}
