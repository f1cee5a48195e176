/*
 * Binds four views of a liveness results fragment. Each fragment field is looked up in the source
 * view by resource id and checked against an expected class through
 * ViewFinder2.findRequiredViewAsType, with a string built by decodeString passed alongside.
 * decodeString builds its text in three steps: it shifts each char, rotates the array left and can
 * reverse it. Its loop index and scratch values live in the shared CharDecodeState2 fields, under
 * that class's lock. All binding happens in the constructor, and unbind only drops the stored
 * fragment reference.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewBold;

import views.ViewFinder2;

import SharedState.CharDecodeState2;

public class LivenessCheckResultsFragment_ViewBinding implements Unbinder {
    /**
     * Used only by unbind, which clears it; the constructor writes the view fields straight onto
     * the passed fragment.
     */
    private LivenessCheckResultsFragment fragment;

    @UiThread
    public LivenessCheckResultsFragment_ViewBinding(LivenessCheckResultsFragment fragment, View source) {
        this.fragment = fragment;
        fragment.ivOverallStatus = ViewFinder2.findRequiredViewAsType(source, R.id.ivOverallStatus, decodeString(23 + View.MeasureSpec.getSize(0), "", 3 - ExpandableListView.getPackedPositionGroup(0L), 260 - (ViewConfiguration.getLongPressTimeout() >> 16), false).intern(), ImageView.class);
        // Computed once so that its sign, mapped to 1, 0 or -1, can be added to the rotation
        // passed for tvOverallStatus.
        float complexToFloat = TypedValue.complexToFloat(0);
        fragment.tvOverallStatus = ViewFinder2.findRequiredViewAsType(source, R.id.tvOverallStatus, decodeString(23 + Long.signum(ExpandableListView.getPackedPositionForGroup(0)), "", 6 + (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), 261 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), true).intern(), TextView.class);
        fragment.pvLivenessScore = ViewFinder2.findRequiredViewAsType(source, R.id.pvLivenessScore, decodeString(23 + View.MeasureSpec.makeMeasureSpec(0, 0), "", 14 - (ViewConfiguration.getEdgeSlop() >> 16), 259 - (ViewConfiguration.getPressedStateDuration() >> 16), true).intern(), PropertyViewBold.class);
        fragment.pvPhotoQuality = ViewFinder2.findRequiredViewAsType(source, R.id.pvPhotoQuality, decodeString(KeyEvent.normalizeMetaState(0) + 22, "", 9 - (ViewConfiguration.getEdgeSlop() >> 16), 259 - TextUtils.indexOf("", '0', 0), true).intern(), PropertyViewBold.class);
    }

    @Override
    public void unbind() {
        // Only this reference is cleared; the view fields already set on the fragment keep
        // pointing at their views.
        fragment = null;
    }

    /**
     * Subtracted from every shifted char, so the net shift per char is key_offset minus this
     * value, for example 260 - 164 = 96.
     */
    private static int decodeKey = 164;

    /**
     * Produces str_length chars from str in three passes: add key_offset minus decodeKey to each
     * char, rotate left by rotation, then reverse if asked. str must hold at least str_length
     * chars, and rotation must not exceed str_length.
     */
    private static String decodeString(int str_length, String str, int rotation, int key_offset, boolean reversed) {
        char[] str_bytes = (str == null ? null : str.toCharArray());

        // The CharDecodeState2 fields serve as the loop counter and scratch storage, so callers
        // sharing them are serialized by this lock.
        synchronized (CharDecodeState2.lock) {
            char[] decode_array = new char[str_length];

            // Shift each character by key_offset minus the key
            CharDecodeState2.index = 0;
            while (CharDecodeState2.index < str_length) {
                CharDecodeState2.current = str_bytes[CharDecodeState2.index];
                decode_array[CharDecodeState2.index] = (char)(CharDecodeState2.current + key_offset);
                // char arithmetic wraps modulo 65536, so a sum above 0xFFFF or a result below zero
                // wraps around instead of failing.
                decode_array[CharDecodeState2.index++] -= decodeKey;
            }

            // Rotate characters left by rotation
            if (rotation > 0) {
                CharDecodeState2.rotation = rotation;
                char[] tmp2 = new char[str_length];
                System.arraycopy(decode_array, 0, tmp2, 0, str_length);
                // With length 5 and rotation 2, chars 0-1 land at positions 3-4, and the next line
                // moves chars 2-4 to positions 0-2, so "abcde" becomes "cdeab".
                System.arraycopy(tmp2, 0, decode_array, str_length - CharDecodeState2.rotation, CharDecodeState2.rotation);
                System.arraycopy(tmp2, CharDecodeState2.rotation, decode_array, 0, str_length - CharDecodeState2.rotation);
            }

            if (reversed) {
                char[] tmp3 = new char[str_length];
                CharDecodeState2.index = 0;
                while (CharDecodeState2.index < str_length) {
                    // Reads from the far end, so "cdeab" becomes "baedc".
                    tmp3[CharDecodeState2.index] = decode_array[str_length - CharDecodeState2.index - 1];
                    CharDecodeState2.index++;
                }
                decode_array = tmp3;
            }

            return new String(decode_array);
        }
    }
}
