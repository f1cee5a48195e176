/*
 * Binds the QR-scan layout to QRCodeScanActivity. It looks up the vignette, the scan window, the
 * modal and help containers, the status texts and the buttons by resource id under a root view,
 * and assigns them to the activity's fields. Each lookup also passes a description string produced
 * by one of two static decoders, each keyed by an integer computed from platform calls. The three
 * buttons get click listeners that call back into the activity, and four colors are read from the
 * root view's context.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.FlashingBorderView;
import com.telrofen.welcome_sdk.commons.ui.VignetteView;

public class QRCodeScanActivity_ViewBinding implements Unbinder {
    private QRCodeScanActivity activity;

    /**
     * Raw button views are kept here as well as in the activity. The continue button has no
     * activity field and is held only here.
     */
    private View needHelpView;
    private View tryAgainView;
    private View continueView;

    @UiThread
    public QRCodeScanActivity_ViewBinding(QRCodeScanActivity activity) {
        // Uses the window's decor view as the lookup root, so every lookup searches the whole
        // window.
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Both decoders mix these constants into each char, and only their low 16 bits survive the
     * char cast.
     */
    private static long xorKeyOne = -4218953260696873431L;
    private static long xorKeyTwo = 4275568365546034362L;

    // Decodes an obfuscated literal by XOR with a position-scaled key; the shared decoder state is guarded by its lock.
    private static String decryptWithIndexKey(String param, int i) {
        // Each output char is in[k] ^ (key * k) ^ xorKeyOne, truncated to a char. For example,
        // with i = 2, position 3 is XORed with 6 before the constant is applied.
        char[] charArray = (param != null
                ? param.toCharArray()
                : null);
        // key and index live in the shared DecodeState3 object, and the loop writes them on every
        // step, so concurrent calls would overwrite each other without this lock.
        synchronized (r.DecodeState3.lock) {
            r.DecodeState3.key = i;
            char[] decoded = new char[charArray.length];
            for (r.DecodeState3.index = 0; r.DecodeState3.index < charArray.length; r.DecodeState3.index++) {
                decoded[r.DecodeState3.index] = (char) ((charArray[r.DecodeState3.index] ^ (r.DecodeState3.key * r.DecodeState3.index)) ^ xorKeyOne);
            }
            return new String(decoded);
        }
    }

    // Decodes an obfuscated literal; the first four characters of the prepared buffer act as a rolling key and are dropped.
    private static String decryptWithRotation(String param, int offset) {
        char[] charArray = (param != null
                ? param.toCharArray()
                : null);
        synchronized (r.DecryptState2.lock) {
            char[] decoded = r.DecryptState2.prepare(xorKeyTwo, charArray, offset);

            // Positions 0 to 3 of the prepared buffer are never rewritten. Every later char at
            // index k is therefore XORed with one of those same four chars, chosen by k % 4, and
            // with (k - 4) * xorKeyTwo. At k = 6 that is decoded[2] and 2 * xorKeyTwo.
            r.DecryptState2.index = 4;
            while (r.DecryptState2.index < decoded.length) {
                r.DecryptState2.offset = r.DecryptState2.index - 4;
                decoded[r.DecryptState2.index] = (char) (decoded[r.DecryptState2.index] ^ (decoded[r.DecryptState2.index % 4] ^ (r.DecryptState2.offset * xorKeyTwo)));
                r.DecryptState2.index++;
            }
            // The buffer must hold at least four chars, or this constructor throws for a negative
            // length.
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    @UiThread
    public QRCodeScanActivity_ViewBinding(QRCodeScanActivity activity, View source) {
        this.activity = activity;
        // Every decoded description is interned, so repeated binds reuse one String instance per
        // distinct text.
        activity.mVignette = q.ViewFinder2.findViewAsType(source,
                R.id.vignette, decryptWithIndexKey("", Drawable.resolveOpacity(0, 0) + 37253).intern(), VignetteView.class);
        activity.mVignetteFlashingBorder = q.ViewFinder2.findViewAsType(source,
                R.id.vignetteFlashingBorder, decryptWithRotation("", ViewConfiguration.getScrollBarFadeDuration() >> 16).intern(), FlashingBorderView.class);
        // The key passed for scanWindowBackground is -1 minus the sign of this packed position.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        activity.scanWindowBackground = q.ViewFinder2.findRequiredView(source,
                R.id.scanWindowBackground, decryptWithRotation("", -1 - (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1))).intern());
        activity.scanWindowOverlay = q.ViewFinder2.findRequiredView(source,
                R.id.scanWindowOverlay, decryptWithIndexKey("", (ViewConfiguration.getPressedStateDuration() >> 16) + 38791).intern());
        activity.modalScreensContainer = q.ViewFinder2.requireViewAsType(source,
                R.id.modalScreensContainer, decryptWithRotation("", View.MeasureSpec.getSize(0)).intern(), ViewGroup.class);
        activity.qrScanHelp = q.ViewFinder2.requireViewAsType(source,
                R.id.qrScanHelp, decryptWithRotation("", ViewConfiguration.getFadingEdgeLength() >> 16).intern(), ViewGroup.class);
        activity.tvStatus = q.ViewFinder2.requireViewAsType(source,
                R.id.tvStatus, decryptWithIndexKey("", -16758147 - Color.rgb(0, 0, 0)).intern(), TextView.class);
        activity.tvFeedbackTopMessage = q.ViewFinder2.requireViewAsType(source,
                R.id.feedbackTopMessage, decryptWithRotation("", Drawable.resolveOpacity(0, 0)).intern(), TextView.class);
        float minVolume = AudioTrack.getMinVolume();
        // The need-help button is looked up once as a plain View, then cast to Button for the
        // activity field. That same View gets the listener.
        View view = q.ViewFinder2.findRequiredView(source,
                R.id.btnNeedHelp, decryptWithIndexKey("", 5417 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1))).intern());
        activity.btnNeedHelp = q.ViewFinder2.castView(view,
                R.id.btnNeedHelp, decryptWithIndexKey("", TextUtils.indexOf("", '0', 0, 0) + 53760).intern(), Button.class);
        needHelpView = view;
        view.setOnClickListener(new NeedHelpClickListener(activity));
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        View view2 = q.ViewFinder2.findRequiredView(source,
                R.id.btnTryAgain, decryptWithIndexKey("", 52454 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1))).intern());
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        activity.btnTryAgain = q.ViewFinder2.castView(view2,
                R.id.btnTryAgain, decryptWithIndexKey("", (decDegrees > 0.0d ? 1 : (decDegrees == 0.0d ? 0 : -1)) + 21221).intern(), Button.class);
        tryAgainView = view2;
        view2.setOnClickListener(new TryAgainClickListener(activity));
        // This button is looked up only to attach ContinueClickListener, and the activity keeps no
        // field for it.
        View view3 = q.ViewFinder2.findRequiredView(source,
                R.id.btnHelpQrScanContinue, decryptWithRotation("", -1 - ImageFormat.getBitsPerPixel(0)).intern());
        continueView = view3;
        view3.setOnClickListener(new ContinueClickListener(activity));
        // Colors are resolved through ContextCompat against the root view's context, using its
        // resources and theme.
        Context context = source.getContext();
        activity.colorWhite = ContextCompat.getColor(context, R.color.onboard_sdk_white);
        activity.colorAccent = ContextCompat.getColor(context, R.color.onboard_sdk_colorPrimary);
        activity.colorSuccess = ContextCompat.getColor(context, R.color.onboard_sdk_state_success);
        activity.colorFail = ContextCompat.getColor(context, R.color.onboard_sdk_state_destructive);
    }

    @Override
    public void unbind() {

    }
}
