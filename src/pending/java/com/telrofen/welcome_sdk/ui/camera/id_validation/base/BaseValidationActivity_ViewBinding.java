/*
 * Connects a BaseValidationActivity to its layout. The constructor looks up the vignette, the
 * flashing border, the title container, the title text, two overlay images and an optional shutter
 * button under a root view and stores them in the activity's fields. It then resolves four colors
 * and two pixel sizes from resources. Each typed lookup also receives a string from decrypt, whose
 * length argument is computed at run time. unbind() nulls the view fields and succeeds only once
 * per binding.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R$color;
import com.telrofen.welcome_sdk.R$dimen;
import com.telrofen.welcome_sdk.R$id;
import com.telrofen.welcome_sdk.commons.ui.FlashingBorderView;
import com.telrofen.welcome_sdk.commons.ui.VignetteView;

import viewbinding.ViewFinder2;

import cipher.BlockCipher;

/**
 * Class for binding views to the {@link BaseValidationActivity}.
 */
public class BaseValidationActivity_ViewBinding implements Unbinder {
    /**
     * decrypt clones this array and reads entries 0 through 17 of the clone for each block.
     */
    private static int[] key = {};
    private BaseValidationActivity target;

    @UiThread
    public BaseValidationActivity_ViewBinding(BaseValidationActivity target) {
        // Uses the window's decor view as the root, so the lookups below search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseValidationActivity_ViewBinding(BaseValidationActivity target, View source) {
        this.target = target;
        // SystemClock.elapsedRealtime() counts time since boot and is positive on a running
        // device, so Long.compare gives 1 and the length passed is 17.
        target.mVignette = ViewFinder2.findRequiredViewAsType(source, R$id.vignette, decrypt(new int[]{}, 18 - Long.compare(SystemClock.elapsedRealtime(), 0L)).intern(), VignetteView.class);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // convertQuartSecToDecDegrees(0) is 0.0, so the nested sign test yields 0 and the length
        // is 31.
        target.mVignetteFlashingBorder = ViewFinder2.findRequiredViewAsType(source, R$id.vignetteFlashingBorder, decrypt(new int[]{}, 31 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)).intern(), FlashingBorderView.class);
        // Plain findViewById takes no description, and it leaves the field null when the layout
        // lacks this id.
        target.containerTitleAndCloseButton = source.findViewById(R$id.containerTitleAndCloseButton);
        target.mIdScanTitle = ViewFinder2.findRequiredViewAsType(source, R$id.tvIdScanTitle, decrypt(new int[]{}, Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 21).intern(), TextView.class);
        // The maximum fling velocity is well below 65536, so shifting it right by 16 gives 0 and
        // the length is 25.
        target.ivPassportOverlay = ViewFinder2.findRequiredViewAsType(source, R$id.ivPassportOverlay, decrypt(new int[]{}, 25 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), ImageView.class);
        // View.resolveSize(0, 0) reads 0 as an UNSPECIFIED spec and returns the size 0, so the
        // length is 25.
        target.ivDocumentOverlay = ViewFinder2.findRequiredViewAsType(source, R$id.ivDocumentOverlay, decrypt(new int[]{}, View.resolveSize(0, 0) + 25).intern(), ImageView.class);
        // The shutter button uses the optional variant of the typed lookup; Color.red(0) is 0, so
        // the length is 18.
        target.btnShutter = ViewFinder2.findOptionalViewAsType(source, R$id.btnShutter, decrypt(new int[]{}, 18 - Color.red(0)).intern(), Button.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor resolves each color against the context's theme where the
        // platform supports it and returns a packed ARGB int.
        target.colorTransparent = ContextCompat.getColor(context, android.R.color.transparent);
        target.colorWhite = ContextCompat.getColor(context, R$color.onboard_sdk_white);
        target.colorAccent = ContextCompat.getColor(context, R$color.onboard_sdk_colorPrimary);
        target.colorSuccess = ContextCompat.getColor(context, R$color.onboard_sdk_state_success);
        // getDimensionPixelSize rounds to whole pixels and returns at least 1 pixel for any
        // non-zero size.
        target.vignetteBorderThickness = res.getDimensionPixelSize(R$dimen.onboard_sdk_photo_preview_frame_thickness);
        target.vignetteCornerRadius = res.getDimensionPixelSize(R$dimen.onboard_sdk_rounded_rectangle_outer_radius);
    }

    // Decodes a string stored as pairs of 32-bit words with a 16-round Feistel cipher.
    private static String decrypt(int[] data, int length) {
        char[] chars;
        // The lock is needed because index, left and right are static fields of BlockCipher that
        // every step below reads and writes; two concurrent calls would otherwise mix their
        // blocks.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each pair of ints yields four chars, so the buffer is twice data.length. data is
            // read two entries at a time, so its length is expected to be even.
            chars = new char[data.length << 1];
            // Working on a clone keeps the reverseKey calls from altering key itself.
            int[] roundKeys = (int[]) key.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < data.length) {
                int high = data[BlockCipher.index];
                block[0] = (char) (high >> 16);
                block[1] = (char) high;
                int low = data[BlockCipher.index + 1];
                block[2] = (char) (low >> 16);
                block[3] = (char) low;
                // Repacks the four 16-bit chars so that left and right carry the same bits as the
                // two input ints.
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.reverseKey(roundKeys);
                // Each of the sixteen rounds XORs the left half with its round key, mixes it
                // through roundFunction into the right half, and then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= roundKeys[round];
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left) ^ BlockCipher.right;
                    int swap = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = swap;
                }
                // Undoes the swap from the last round before round-key entries 16 and 17 are XORed
                // into the halves.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;
                BlockCipher.right ^= roundKeys[16];
                BlockCipher.left ^= roundKeys[17];
                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                BlockCipher.reverseKey(roundKeys);
                int position = BlockCipher.index;
                chars[position << 1] = block[0];
                chars[(position << 1) + 1] = block[1];
                chars[(position << 1) + 2] = block[2];
                chars[(position << 1) + 3] = block[3];
                // Advances by two because each block consumes two ints.
                BlockCipher.index = position + 2;
            }
        }
        // Keeps only the first length chars of the 2 × data.length decoded chars.
        return new String(chars, 0, length);
    }

    @Override
    @UiThread
    public void unbind() {
        BaseValidationActivity baseValidationActivity = this.target;
        // target doubles as the bound flag. It is cleared first, so a second unbind() finds null
        // and throws IllegalStateException.
        if (baseValidationActivity != null) {
            this.target = null;
            // Only the view fields are reset; the color and size ints keep their values.
            baseValidationActivity.mVignette = null;
            baseValidationActivity.mVignetteFlashingBorder = null;
            baseValidationActivity.containerTitleAndCloseButton = null;
            baseValidationActivity.mIdScanTitle = null;
            baseValidationActivity.ivPassportOverlay = null;
            baseValidationActivity.ivDocumentOverlay = null;
            baseValidationActivity.btnShutter = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
