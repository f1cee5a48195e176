/*
 * Binds the face match screen's views onto FaceMatchActivity fields in one constructor pass, among
 * them the selfie and card images, status images, header texts, warning backgrounds and a progress
 * bar. Each lookup goes through ViewFinder2 with a string built by one of two decoders.
 * decodeTransformed slices chars out of a static pool using a four-int params array, then may
 * chain, rotate, reverse and shift them. decodeXor mixes each input char with a per-call key and a
 * fixed long mask. Each decoder locks its own shared state class, and unbind only drops the stored
 * activity reference.
 */
package com.telrofen.welcome_sdk.ui.selfie_result;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;

import java.io.UnsupportedEncodingException;

import views.ViewFinder2;

import SharedState.DecodeState2;
import SharedState.DecodeState3;

public class FaceMatchActivity_ViewBinding implements Unbinder {
    private FaceMatchActivity activity;

    @UiThread
    public FaceMatchActivity_ViewBinding(FaceMatchActivity activity) throws UnsupportedEncodingException {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // whole activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public FaceMatchActivity_ViewBinding(FaceMatchActivity activity, View source) throws UnsupportedEncodingException {
        this.activity = activity;
        activity.selfieImageContainer = ViewFinder2.findRequiredView(source, R.id.selfie_image_container, decodeXor("", 26228 - Long.signum(SystemClock.elapsedRealtime())).intern());
        activity.selfieImage = ViewFinder2.findRequiredViewAsType(source, R.id.iv_selfie, decodeTransformed(false, new int[] {}, "").intern(), RoundedCornersFixedWidthSquareImage.class);
        activity.cardImageContainer = ViewFinder2.findRequiredView(source, R.id.card_image_container, decodeTransformed(true, new int[] {}, "").intern());
        activity.cardImage = ViewFinder2.findRequiredViewAsType(source, R.id.iv_card_photo, decodeXor("", 32707 - View.resolveSizeAndState(0, 0, 0)).intern(), RoundedCornersFixedWidthSquareImage.class);
        activity.stateImageContainer = ViewFinder2.findRequiredViewAsType(source, R.id.iv_state_container, decodeXor("", 60127 + TextUtils.getOffsetAfter("", 0)).intern(), RoundedCornersFixedWidthSquareImage.class);
        activity.stateImage = ViewFinder2.findRequiredViewAsType(source, R.id.iv_state, decodeXor("", 26203 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), ImageView.class);
        activity.headerTextView = ViewFinder2.findRequiredViewAsType(source, R.id.tv_header, decodeXor("", 43612 - MotionEvent.axisFromString("")).intern(), TextView.class);
        activity.idHeaderView = ViewFinder2.findRequiredView(source, R.id.tv_id_header, decodeXor("", 61363 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern());
        activity.txtIdUnknown = ViewFinder2.findRequiredViewAsType(source, R.id.txtIdUnknown, decodeXor("", 30029 + (ViewConfiguration.getLongPressTimeout() >> 16)).intern(), TextView.class);
        activity.txtSelfieUnknown = ViewFinder2.findRequiredViewAsType(source, R.id.txtSelfieUnknown, decodeXor("", 25300 + Long.signum(ViewConfiguration.getZoomControlsTimeout())).intern(), TextView.class);
        activity.txtSpoofWarning = ViewFinder2.findRequiredViewAsType(source, R.id.txtSpoofWarning, decodeTransformed(true, new int[] {}, "").intern(), TextView.class);
        activity.bgSpoofWarning = ViewFinder2.findRequiredView(source, R.id.bgSpoofWarning, decodeXor("", 15073 + TextUtils.getOffsetBefore("", 0)).intern());
        activity.containerUserAlreadyExists = ViewFinder2.findRequiredViewAsType(source, R.id.containerUserAlreadyExists, decodeTransformed(true, new int[] {}, "").intern(), Group.class);
        activity.selfieHeaderView = ViewFinder2.findRequiredView(source, R.id.tv_selfie_header, decodeTransformed(true, new int[] {}, "").intern());
        activity.containerMatchingImages = ViewFinder2.findRequiredView(source, R.id.containerMatchingImages, decodeTransformed(true, new int[] {}, "").intern());
        activity.bgUserAlreadyExists = ViewFinder2.findRequiredView(source, R.id.bgUserAlreadyExists, decodeTransformed(false, new int[] {}, "").intern());
        activity.ivSubmitOnlyState = ViewFinder2.findRequiredViewAsType(source, R.id.iv_submit_only_state, decodeTransformed(true, new int[] {}, "").intern(), ImageView.class);
        activity.progressBar = ViewFinder2.findRequiredView(source, R.id.progressBar, decodeTransformed(false, new int[] {}, "").intern());
    }

    @Override
    public void unbind() {
        // Only this reference is cleared; the view fields set on the activity keep pointing at
        // their views.
        this.activity = null;
    }

    /**
     * Shared pool for decodeTransformed: each call copies params[1] chars starting at index
     * params[0], so start plus length must stay inside this array.
     */
    private static char[] decodeTransformedData = {};

    /**
     * Builds params[1] chars from the pool in a fixed order: chaining against str's bytes if str
     * is non-null, left rotation by params[3], optional reversal, then subtraction of params[2]
     * from every char. Chaining must come before the other steps because each output depends on
     * the one before it.
     */
    private static String decodeTransformed(boolean reversed, int[] params, String str) throws UnsupportedEncodingException {
        byte[] bytes = (str == null ? null : str.getBytes(""));
        synchronized (DecodeState2.lock) {
            // params needs at least four ints, laid out as start, length, offset and rotation.
            int start = params[0];
            int str_length = params[1];
            int offset = params[2];
            int rotation = params[3];

            char[] tmp = new char[str_length];
            // Copying into a fresh array leaves the static pool unchanged from one call to the
            // next.
            System.arraycopy(decodeTransformedData, start, tmp, 0, str_length);
            char[] decoded = tmp;

            // Each output character depends on the input bit and the previous output character
            if (bytes != null) {
                char[] chained = new char[str_length];
                DecodeState2.index = 0;
                // The first char has no predecessor, so it is chained against 0.
                char previous = 0;
                while (DecodeState2.index < str_length) {
                    // Only a byte of exactly 0x01 adds one after the doubling. For example, pool
                    // char 0x41 with byte 1 and previous 0 gives 0x83, and a following 0x41 with
                    // byte 0 gives 0x82 - 0x83, which wraps to 0xFFFF.
                    if (bytes[DecodeState2.index] == 0x01) {
                        chained[DecodeState2.index] = (char)((tmp[DecodeState2.index] << 1) + 0x01 - previous);
                    } else {
                        chained[DecodeState2.index] = (char)((tmp[DecodeState2.index] << 1) - previous);
                    }

                    previous = chained[DecodeState2.index];
                    DecodeState2.index++;
                }

                decoded = chained;
            }

            // Rotate characters left by rotation
            if (rotation > 0) {
                char[] tmp2 = new char[str_length];
                System.arraycopy(decoded, 0, tmp2, 0, str_length);
                // Moves the first rotation chars to the end, so with length 5 and rotation 2
                // "abcde" becomes "cdeab"; a rotation larger than the length makes arraycopy throw
                // IndexOutOfBoundsException.
                System.arraycopy(tmp2, 0, decoded, str_length - rotation, rotation);
                System.arraycopy(tmp2, rotation, decoded, 0, str_length - rotation);
            }

            if (reversed) {
                char[] tmp3 = new char[str_length];
                DecodeState2.index = 0;
                while (DecodeState2.index < str_length) {
                    tmp3[DecodeState2.index] = decoded[str_length - DecodeState2.index - 1];
                    DecodeState2.index++;
                }
                decoded = tmp3;
            }

            // Decrement each character by offset
            if (offset > 0) {
                DecodeState2.index = 0;
                while (DecodeState2.index < str_length) {
                    // Subtracting the same amount from every char ignores position, so doing it
                    // after rotation and reversal gives the same chars as doing it right after
                    // chaining.
                    decoded[DecodeState2.index] -= params[2];
                    DecodeState2.index++;
                }
            }

            return new String(decoded);
        }
    }

    /**
     * Only the low 16 bits of this mask survive the final char cast, so every output char is XORed
     * with the same 16-bit value.
     */
    private static long decodeXorRandomLong = 8347875981797186125L;

    /**
     * Returns a string as long as str, with each char XORed with i times its index and with the
     * mask; the char at index 0 gets only the mask, because i * 0 is 0.
     */
    private static String decodeXor(String str, int i) {
        char[] str_array = (str == null ? null : str.toCharArray());
        synchronized (DecodeState3.lock) {
            // The key and index sit in shared DecodeState3 fields, so the lock keeps a concurrent
            // call from changing them mid-loop.
            DecodeState3.key = i;
            char[] decode_array = new char[str_array.length];
            DecodeState3.index = 0;
            int length = str_array.length;
            // key * index is an int product that may overflow, but only its low 16 bits reach the
            // output char, and those match the low bits of the exact product.
            while (DecodeState3.index < length) {
                // XOR each character with key * index and the fixed mask
                decode_array[DecodeState3.index] = (char)(str_array[DecodeState3.index] ^ DecodeState3.key * DecodeState3.index ^ decodeXorRandomLong);
                DecodeState3.index++;
            }
            return new String(decode_array);
        }
    }
}
