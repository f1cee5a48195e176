/*
 * Binds the tvIndex, tvName, ivStatus and tvValue fields of a PropertyView by looking each one up
 * by resource id in a source view through ViewFinder2. The third argument of each lookup is a
 * string produced by decodeString. decodeString turns a source array into characters through a
 * static table while holding the lock on ArrayDecoderState, whose static fields also hold the
 * loop's length and index. The one-argument constructor uses the target itself as the source.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.graphics.ImageFormat;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;

import java.io.UnsupportedEncodingException;

import views.ViewFinder2;

import SharedState.ArrayDecoderState;

public class PropertyView_ViewBinding implements Unbinder {
    /**
     * Subtracted from each table entry to give the output character.
     */
    private static int decodeOffset = 198;
    /**
     * Together with useBytesFlag, selects which source decodeString reads: bytes first, then
     * characters, and the int array only when both flags are false.
     */
    private static boolean useCharsFlag = true;
    private static boolean useBytesFlag = true;
    private static char[] decodeTable = {};
    private PropertyView target;

    /**
     * Uses the target view as the lookup root; declares UnsupportedEncodingException because
     * decodeString converts its byte source with a named charset.
     */
    @UiThread
    public PropertyView_ViewBinding(PropertyView target) throws UnsupportedEncodingException {
        this(target, target);
    }

    /**
     * Stores the target before the lookups; each result is assigned straight into the target's
     * view field, typed by the class passed last.
     */
    @UiThread
    public PropertyView_ViewBinding(PropertyView target, View source) throws UnsupportedEncodingException {
        this.target = target;
        target.tvIndex = ViewFinder2.findRequiredViewAsType(source, R.id.tvIndex, decodeString(null, null, (android.os.Process.myTid() >> 22) + 127, "").intern(), TextView.class);
        target.tvName = ViewFinder2.findRequiredViewAsType(source, R.id.tvName, decodeString(null, null, 126 - ImageFormat.getBitsPerPixel(0), "").intern(), TextView.class);
        target.ivStatus = ViewFinder2.findRequiredViewAsType(source, R.id.ivStatus, decodeString(null, null, View.getDefaultSize(0, 0) + 127, "").intern(), ImageView.class);
        target.tvValue = ViewFinder2.findRequiredViewAsType(source, R.id.tvValue, decodeString(null, null, 127 - (ViewConfiguration.getJumpTapTimeout() >> 16), "").intern(), TextView.class);
    }

    // Decodes a view description by reading the chosen source backwards through the table.
    private static String decodeString(int[] intSrc, String charSrc, int keyHint, String byteSrc) throws UnsupportedEncodingException {
        // Both sources are converted before taking the lock; a null source stays null and is
        // dereferenced only if its branch is chosen.
        byte[] byteArr = byteSrc != null ? byteSrc.getBytes("") : null;
        char[] charArr = charSrc != null ? charSrc.toCharArray() : null;
        String result;
        // The lock serialises use of ArrayDecoderState, whose static length and index fields every
        // caller shares.
        synchronized (ArrayDecoderState.lock) {
            char[] table = decodeTable;
            int offset = decodeOffset;
            if (useBytesFlag) {
                // The output has the source's length, and position i takes source element
                // length-1-i, so the result is reversed: with three elements, positions 0, 1 and 2
                // read elements 2, 1 and 0. Each element plus keyHint indexes the table, and
                // offset is subtracted from the entry.
                char[] copy = new char[ArrayDecoderState.length = byteArr.length];
                ArrayDecoderState.index = 0;
                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    int index = ArrayDecoderState.index;
                    copy[index] = (char) (table[byteArr[(ArrayDecoderState.length - 1) - index] + keyHint] - offset);
                    ArrayDecoderState.index = index + 1;
                }
                return new String(copy);
            }
            // The character source uses the same reversed walk but subtracts keyHint from each
            // element before indexing.
            if (useCharsFlag) {
                char[] copy = new char[ArrayDecoderState.length = charArr.length];
                ArrayDecoderState.index = 0;
                while (ArrayDecoderState.index < ArrayDecoderState.length) {
                    int index = ArrayDecoderState.index;
                    copy[index] = (char) (table[charArr[(ArrayDecoderState.length - 1) - index] - keyHint] - offset);
                    ArrayDecoderState.index = index + 1;
                }
                return new String(copy);
            }
            // The int-array path, reached only when both flags are false, uses the same reversed
            // walk with keyHint subtracted.
            char[] copy = new char[ArrayDecoderState.length = intSrc.length];
            ArrayDecoderState.index = 0;
            while (ArrayDecoderState.index < ArrayDecoderState.length) {
                int index = ArrayDecoderState.index;
                copy[index] = (char) (table[intSrc[(ArrayDecoderState.length - 1) - index] - keyHint] - offset);
                ArrayDecoderState.index = index + 1;
            }
            result = new String(copy);
        }
        return result;
    }
}
