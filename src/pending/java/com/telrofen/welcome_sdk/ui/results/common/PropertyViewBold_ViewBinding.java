/*
 * Binder that fills the target's tvName and tvValue by looking each view up by id in the source
 * view through ViewFinder2.findView. A description string built by decodeString is passed along
 * with each lookup. The one-argument constructor uses the target itself as the source view.
 * decodeString handles its input in pairs of chars, and the result is cut to the requested length.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;

import binding.ViewFinder2;
import decoding.DecodeState;

public class PropertyViewBold_ViewBinding implements Unbinder {
    // Key parts used to decode obfuscated string literals
    private static char firstKey = '\ue9d3';
    private static char secondKey = '\ud234';
    private static char thirdKey = '\u634c';
    private static char fourthKey = '\u51c6';

    private PropertyViewBold target;

    @UiThread
    public PropertyViewBold_ViewBinding(PropertyViewBold target) {
        this(target, target);
    }

    @UiThread
    public PropertyViewBold_ViewBinding(PropertyViewBold target, View source) {
        this.target = target;

        target.tvName = ViewFinder2.findView(source, R.id.tvName, decodeString("", 14 - View.resolveSizeAndState(0,
                0, 0)).intern(), TextView.class);
        target.tvValue = ViewFinder2.findView(source, R.id.tvValue,
                decodeString("", (ViewConfiguration.getTapTimeout() >> 16) + 15).intern(), TextView.class);
    }

    // Decodes an obfuscated string literal two chars at a time, 16 rounds per pair
    private static String decodeString(String encoded, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // DecodeState.index is a shared static cursor, so the lock stops concurrent calls from
        // moving the same cursor.
        synchronized (DecodeState.lock) {

            // The output is as long as the input, and only the final String is cut to length.
            char[] decoded = new char[source.length];
            DecodeState.index = 0;
            char[] pair = new char[2];
            // Chars are read two at a time, so the input length must be even.
            while (DecodeState.index < source.length) {
                pair[0] = source[DecodeState.index];
                pair[1] = source[DecodeState.index + 1];
                // Sixteen rounds per pair. Each round first changes the second char using the
                // first, then the first using the new second. The mixing uses sum, the four key
                // chars, and shifts of 4 and 5. Sum starts at 58224 and drops by 40503 each round.
                // Every cast to char wraps the result modulo 65536.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = pair[1];
                    char low = pair[0];
                    char newHigh = (char) (high - ((low + sum) ^ ((low << 4) + thirdKey) ^ ((low >>> 5) + fourthKey)));
                    pair[1] = newHigh;
                    int mixed = (newHigh + sum) ^ ((newHigh << 4) + firstKey);
                    pair[0] = (char) (low - (((newHigh >>> 5) + secondKey) ^ mixed));
                    sum -= 40503;
                }
                decoded[DecodeState.index] = pair[0];
                decoded[DecodeState.index + 1] = pair[1];
                DecodeState.index += 2;
            }
            return new String(decoded, 0, length);
        }
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
