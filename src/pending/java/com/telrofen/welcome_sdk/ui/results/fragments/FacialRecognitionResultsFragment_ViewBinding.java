/*
 * Connects the fields of FacialRecognitionResultsFragment to views in its inflated layout by
 * resource id. Each field is found through ViewFinder2.findViewAsType, which receives the id, a
 * string produced by decodeString, and the class the view is expected to be. decodeString works on
 * static fields of DecryptState2, so every call holds that class's lock. unbind drops only the
 * reference to the fragment.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewBold;

import binding.ViewFinder2;

import SharedState.DecryptState2;

public class FacialRecognitionResultsFragment_ViewBinding implements Unbinder {
    private FacialRecognitionResultsFragment target;
    /**
     * Seed passed to DecryptState2.transform and multiplied into every character in decodeString's
     * XOR loop.
     */
    private static long decodeKey = 3127649858258497616L;

    @UiThread
    public FacialRecognitionResultsFragment_ViewBinding(FacialRecognitionResultsFragment target, View view) {
        // Kept only so that unbind has something to clear.
        this.target = target;
        int ivOverallStatus = R.id.ivOverallStatus;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The offset for each lookup is computed at runtime from a platform value instead of being
        // written as a constant; only that number, not the view id, differs between these calls.
        target.ivOverallStatus = ViewFinder2.findViewAsType(view, ivOverallStatus,
                decodeString("",
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1).intern(), ImageView.class);
        int tvOverallStatus = R.id.tvOverallStatus;
        float scrollFriction1 = ViewConfiguration.getScrollFriction();
        target.tvOverallStatus = ViewFinder2.findViewAsType(view, tvOverallStatus,
                decodeString("",
                1 - (scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1)).intern(), TextView.class);
        target.ivSelfie = ViewFinder2.findViewAsType(view, R.id.ivSelfie,
                decodeString("",
                ViewConfiguration.getKeyRepeatTimeout() >> 16).intern(), RoundedCornersFixedWidthSquareImage.class);
        target.ivIdPhoto = ViewFinder2.findViewAsType(view, R.id.ivIdPhoto,
                decodeString("",
                Color.red(0)).intern(), RoundedCornersFixedWidthSquareImage.class);
        target.tvLabelMatchingResults = ViewFinder2.findViewAsType(view, R.id.tvLabelMatchingResults,
                decodeString("",
                ViewConfiguration.getKeyRepeatTimeout() >> 16).intern(), TextView.class);
        target.pvUserAlreadyInDatabase = ViewFinder2.findViewAsType(view, R.id.pvUserAlreadyInDatabase,
                decodeString("",
                android.os.Process.getThreadPriority(0) + 20 >> 6).intern(), PropertyViewBold.class);
        target.txtCardUnknown = ViewFinder2.findViewAsType(view, R.id.txtCardUnknown,
                decodeString("",
                TextUtils.getTrimmedLength("")).intern(), TextView.class);
    }

    @Override
    public void unbind() {
        // Only this binding's reference is cleared; the view fields already assigned on the
        // fragment keep their values.
        this.target = null;
    }

    // Decodes an obfuscated string; the first four chars of the decoded buffer are the key block.
    private static String decodeString(String encoded, int offset) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The loop counter and step live in shared static fields of DecryptState2, so concurrent
        // callers must be serialised or they would overwrite each other's position.
        synchronized (DecryptState2.lock) {
            char[] decoded = DecryptState2.transform(decodeKey, chars, offset);
            // Starting at 4 keeps the key block itself unchanged while every later character is
            // rewritten.
            DecryptState2.index = 4;
            while (true) {
                int index = DecryptState2.index;
                if (index >= decoded.length) {
                    // The four key chars are dropped from the result; a buffer of exactly four
                    // chars yields an empty string.
                    return new String(decoded, 4, decoded.length - 4);
                }
                index -= 4;
                DecryptState2.step = index;
                int position = DecryptState2.index;
                // For position p the char is XORed with the key char at p % 4 and with (p - 4)
                // times decodeKey, truncated to 16 bits; at p = 4 the multiplier is 0, so only the
                // key char applies.
                decoded[position] = (char) (int) (decoded[position] ^ decoded[position % 4] ^ DecryptState2.step * decodeKey);
                DecryptState2.index++;
            }
        }
    }
}
