/*
 * Binds a SelfieActivity's view fields to views in a source hierarchy and clears them again on
 * unbind. The constructor looks up each view by resource id through ViewFinder2, passing a
 * description string built at runtime by decodeChars or decodeString, and checks it against the
 * expected class. It then attaches a ShutterClickListener to the shutter button and reads two
 * dimension resources. The binding keeps the target and the shutter view so unbind can null every
 * field and detach the listener. Both decoders lock on a shared object because their loop cursors
 * are static fields of other classes.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView;

import q.ViewFinder2;

import r.DecodeBuffer;
import r.DecodeCursor;

public class SelfieActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null means unbind has already run, which is how a second unbind is
     * detected.
     */
    private SelfieActivity target;
    /**
     * The uncast shutter view, kept only so unbind can remove the click listener that the
     * constructor set on it.
     */
    private View shutterView;

    /**
     * Uses the window's decor view as the source, so every lookup searches the activity's whole
     * view tree.
     */
    @UiThread
    public SelfieActivity_ViewBinding(SelfieActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelfieActivity_ViewBinding(final SelfieActivity target, View source) {
        this.target = target;

        // Most decoder arguments below are built from platform calls whose sign or shifted value
        // is folded into small integers: a comparison chain like x > 0 ? 1 : x == 0 ? 0 : -1
        // yields only -1, 0 or 1, and small values shifted right by 16 yield 0.
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // Each lookup passes the source, the id, a decoded description string and the expected
        // class; intern returns the pooled instance of that string.
        target.cameraContainer = ViewFinder2.findRequiredViewAsType(source, R.id.cameraContainer,
                decodeChars((KeyEvent.getMaxKeyCode() >> 16) + 23, ViewConfiguration.getKeyRepeatTimeout() >> 16,
                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1)).intern(),
                ConstraintLayout.class);
        // The large index constants cancel against decodeOffset inside decodeString, so the table
        // position is their small remainder: 839204270 + (-839204270) = 0 for this first lookup.
        target.ivOvalFaceFrame = ViewFinder2.findRequiredViewAsType(source, R.id.ivOvalFaceFrame,
                decodeString((short) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        View.combineMeasuredStates(0, 0) + 839204270,
                        (byte) (-55 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                        -112 - (ViewConfiguration.getTouchSlop() >> 8),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 1322307429).intern(), ImageView.class);
        target.circularCameraOverlay = ViewFinder2.findRequiredViewAsType(source, R.id.circularCameraOverlay,
                decodeChars(29 - View.MeasureSpec.makeMeasureSpec(0, 0), 23 - TextUtils.indexOf("", "", 0, 0),
                        (char) (25181 - TextUtils.indexOf("", '0', 0))).intern(), OverlayWithHoleImageView.class);
        // The same lookup pattern as above, with the view id and argument values changed.
        target.circleMainAnchor = ViewFinder2.findRequiredViewAsType(source, R.id.circleMainAnchor,
                decodeString((short) View.MeasureSpec.getSize(0), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 839204293,
                        (byte) (114 - Color.alpha(0)), MotionEvent.axisFromString("") - 111,
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1322307429).intern(), ImageView.class);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        target.ivGrayCircleCameraOutline = ViewFinder2.findRequiredViewAsType(source, R.id.ivGrayCircleCameraOutline,
                decodeChars(34 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        TextUtils.lastIndexOf("", '0', 0) + 53, (char) (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(),
                ImageView.class);
        double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        short baseGrayKey = (short) (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1);
        // Thread priorities run from -20 to 19, so adding 20 gives 0 to 39 and the shift by 6
        // gives 0, leaving 839204317.
        int baseGrayIndex = 839204317 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        // Key, index, step, length and offset were computed into locals beforehand, but are passed
        // in the same order as the inline calls.
        target.ivBaseGrayCircleCameraOutline = ViewFinder2.findRequiredViewAsType(source, R.id.ivBaseGrayCircleCameraOutline,
                decodeString(baseGrayKey, baseGrayIndex,
                        (byte) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 26),
                        -64 - AndroidCharacter.getMirror('0'), (ViewConfiguration.getTouchSlop() >> 8) + 1322307429).intern(),
                ImageView.class);
        long failCircleActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        long uptimeMillis = SystemClock.uptimeMillis();
        // uptimeMillis is positive once the device is running, so its sign term adds 1 to 84.
        target.ivFailCircleCameraOutline = ViewFinder2.findRequiredViewAsType(source, R.id.ivFailCircleCameraOutline,
                decodeChars(34 - (failCircleActionKeyTimeout < 0L ? -1 : failCircleActionKeyTimeout == 0L ? 0 : 1),
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 84,
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), ImageView.class);
        short detectingKey = (short) (android.os.Process.myTid() >> 22);
        int detectingIndex = Drawable.resolveOpacity(0, 0) + 839204354;
        byte detectingStep = (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) - 61);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        // The packed-position sign term minus 111 forms the length argument, which decodeString
        // adds to decodeSeed.
        target.ivDetectingCameraOutline = ViewFinder2.findRequiredViewAsType(source, R.id.ivDetectingCameraOutline,
                decodeString(detectingKey, detectingIndex, detectingStep,
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 111,
                        KeyEvent.normalizeMetaState(0) + 1322307429).intern(), ImageView.class);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        target.ivGetReadyCameraOutline = ViewFinder2.findRequiredViewAsType(source, R.id.ivGetReadyCameraOutline,
                decodeString((short) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 839204386,
                        (byte) (55 - TextUtils.indexOf("", '0', 0)), TextUtils.indexOf("", "", 0) - 112,
                        Color.argb(0, 0, 0, 0) + 1322307429).intern(), ImageView.class);
        target.ivSuccessCameraOutline = ViewFinder2.findRequiredViewAsType(source, R.id.ivSuccessCameraOutline,
                decodeChars(30 - (android.os.Process.myPid() >> 22), TextUtils.indexOf("", '0', 0) + 119, (char) Color.alpha(0))
                        .intern(), ImageView.class);
        float failScrollFriction = ViewConfiguration.getScrollFriction();
        short failKey = (short) (1 - (failScrollFriction > 0.0F ? 1 : failScrollFriction == 0.0F ? 0 : -1));
        int failIndex = (byte) KeyEvent.getModifierMetaStateMask() + 839204418;
        byte failStep = (byte) (View.combineMeasuredStates(0, 0) - 118);
        int failLength = -112 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The fail outline repeats the pattern of the other outline views with its own decoded
        // description.
        target.ivFailCameraOutline = ViewFinder2.findRequiredViewAsType(source, R.id.ivFailCameraOutline,
                decodeString(failKey, failIndex, failStep, failLength,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 1322307429).intern(),
                ImageView.class);
        target.txtTopMessage = ViewFinder2.findRequiredViewAsType(source, R.id.txtTopMessage,
                decodeChars(20 - TextUtils.lastIndexOf("", '0', 0), 148 - Gravity.getAbsoluteGravity(0, 0),
                        (char) (TextUtils.indexOf("", "", 0) + 62751)).intern(), TextView.class);
        float minVolume = AudioTrack.getMinVolume();
        int bottomLength = 23 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        int bottomOffset = TextUtils.lastIndexOf("", '0', 0) + 170;
        float maxVolume = AudioTrack.getMaxVolume();
        target.bottomContainer = ViewFinder2.findRequiredViewAsType(source, R.id.bottomContainer,
                decodeChars(bottomLength, bottomOffset, (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern(),
                ViewGroup.class);
        target.feedbackTxt = ViewFinder2.findRequiredViewAsType(source, R.id.feedbackTxt,
                decodeString((short) (ViewConfiguration.getJumpTapTimeout() >> 16), TextUtils.indexOf("", "", 0) + 839204444,
                        (byte) (Color.green(0) + 98), -112 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        1322307429 - View.resolveSize(0, 0)).intern(), TextView.class);
        int spoofLength = 23 - TextUtils.indexOf("", "", 0, 0);
        int spoofOffset = 192 - View.combineMeasuredStates(0, 0);
        float pointLength = PointF.length(0.0F, 0.0F);
        target.txtSpoofWarning = ViewFinder2.findRequiredViewAsType(source, R.id.txtSpoofWarning,
                decodeChars(spoofLength, spoofOffset, (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 53858)).intern(),
                TextView.class);
        // findRequiredView is used with no expected class, so no type check is made on this view.
        target.bgSpoofWarning = ViewFinder2.findRequiredView(source, R.id.bgSpoofWarning,
                decodeChars(22 - (ViewConfiguration.getTouchSlop() >> 8), 215 - TextUtils.indexOf("", "", 0, 0),
                        (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 15571)).intern());
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        target.txtCameraLid = ViewFinder2.findRequiredViewAsType(source, R.id.camera_lid_text,
                decodeString((short) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 839204463, (byte) (-15 - TextUtils.getOffsetBefore("", 0)),
                        -113 - TextUtils.indexOf("", '0', 0, 0), (ViewConfiguration.getWindowTouchSlop() >> 8) + 1322307429)
                        .intern(), TextView.class);
        int instructionsLength = 33 - (ViewConfiguration.getTapTimeout() >> 16);
        float instructionsMinVolume = AudioTrack.getMinVolume();
        float instructionsPointLength = PointF.length(0.0F, 0.0F);
        target.manualCaptureInstructions = ViewFinder2.findRequiredViewAsType(source, R.id.manualCaptureInstructions,
                decodeChars(instructionsLength, (instructionsMinVolume > 0.0F ? 1 : instructionsMinVolume == 0.0F ? 0 : -1) + 237,
                        (char) ((instructionsPointLength > 0.0F ? 1 : instructionsPointLength == 0.0F ? 0 : -1) + 28468)).intern(),
                TextView.class);
        // Plain findViewById makes this view optional: if the layout lacks it, the field stays
        // null and no exception is thrown.
        target.ivLogoTop = source.findViewById(R.id.ivLogoTop);
        View view;
        int shutterLength = ExpandableListView.getPackedPositionGroup(0L) + 44;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The shutter is found as a plain View first, so the same instance can be cast to Button,
        // kept for unbind and given the listener.
        view = ViewFinder2.findRequiredView(source, R.id.btnShutter,
                decodeChars(shutterLength, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 269,
                        (char) (26750 - (ViewConfiguration.getJumpTapTimeout() >> 16))).intern());
        int castLength = 18 - KeyEvent.keyCodeFromString("");
        int castOffset = 314 - ExpandableListView.getPackedPositionGroup(0L);
        long castElapsedCpuTime = android.os.Process.getElapsedCpuTime();
        target.btnShutter = ViewFinder2.castView(view, R.id.btnShutter,
                decodeChars(castLength, castOffset,
                        (char) ((castElapsedCpuTime < 0L ? -1 : castElapsedCpuTime == 0L ? 0 : 1) - 1)).intern(),
                Button.class);
        shutterView = view;
        // The listener holds the activity, so it keeps the activity reachable until unbind removes
        // it.
        view.setOnClickListener(new ShutterClickListener(target));

        // getDimensionPixelSize converts each dimension to whole pixels for the current display.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.circleCameraDiameter = resources.getDimensionPixelSize(R.dimen.onboard_sdk_circle_camera_diameter);
        target.ivOvalFaceFrameBigPadding = resources.getDimensionPixelSize(R.dimen.onboard_sdk_oval_face_frame_padding_big);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfieActivity target = this.target;
        // A second call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding counts as used even if a later step throws.
        this.target = null;

        target.cameraContainer = null;
        target.ivOvalFaceFrame = null;
        target.circularCameraOverlay = null;
        target.circleMainAnchor = null;
        target.ivGrayCircleCameraOutline = null;
        target.ivBaseGrayCircleCameraOutline = null;
        target.ivFailCircleCameraOutline = null;
        target.ivDetectingCameraOutline = null;
        target.ivGetReadyCameraOutline = null;
        target.ivSuccessCameraOutline = null;
        target.ivFailCameraOutline = null;
        target.txtTopMessage = null;
        target.bottomContainer = null;
        target.feedbackTxt = null;
        target.txtSpoofWarning = null;
        target.bgSpoofWarning = null;
        target.txtCameraLid = null;
        target.manualCaptureInstructions = null;
        target.ivLogoTop = null;
        target.btnShutter = null;

        // Removing the listener drops its reference to the activity along with the binding's own
        // reference.
        shutterView.setOnClickListener(null);
        shutterView = null;

    }

    /**
     * Static tables read by the two decoders; every decoded character is derived from their
     * entries.
     */
    private static char[] charTable = {};
    private static byte[] byteTable = {};
    private static short[] shortTable;
    /**
     * Multiplied by each character's index in decodeChars, and only its low 16 bits survive the
     * char cast.
     */
    private static long decodeKey = -2612758506134471560L;
    /**
     * Added to decodeString's length argument to get the character count.
     */
    private static int decodeSeed = 111;
    /**
     * Added to decodeString's index argument to get the first table position.
     */
    private static int decodeOffset = -839204270;
    /**
     * Added to decodeString's offset argument to give the first output character, which is not
     * read from any table.
     */
    private static int decodeSalt = -1322307327;

    // Decodes an obfuscated string from the char table.
    private static String decodeChars(int length, int offset, char salt) {
        // DecodeCursor.index is a shared static cursor, so holding the lock keeps concurrent
        // decodes from moving each other's position.
        synchronized (DecodeCursor.lock) {
            char[] output = new char[length];
            for (DecodeCursor.index = 0; DecodeCursor.index < length; DecodeCursor.index++) {
                // Each character is the table entry at offset plus i, XORed with salt and with i
                // times decodeKey, then cut to 16 bits; at i = 0 only the salt applies.
                output[DecodeCursor.index] = (char) (charTable[offset + DecodeCursor.index] ^ salt ^ DecodeCursor.index * decodeKey);
            }
            return new String(output);
        }
    }

    // Decodes an obfuscated string from the byte table, or the short table when no byte table is present.
    private static String decodeString(short key, int index, byte step, int length, int offset) {
        // DecodeBuffer's position, previous, current and index fields are shared statics, hence
        // the lock for the whole decode.
        synchronized (DecodeBuffer.lock) {
            StringBuilder builder = new StringBuilder();
            // With a length argument of -112, 111 + -112 gives -1, which switches to reading the
            // real size from a table.
            int size = decodeSeed + length;
            int bias = 0;
            if (size == -1) {
                bias = 1;
            }
            // The size is read from the byte table when one exists, and from the short table
            // otherwise.
            if (bias != 0) {
                if (byteTable != null) {
                    size = (byte) (decodeSeed + byteTable[decodeOffset + index]);
                } else {
                    size = (short) (decodeSeed + shortTable[decodeOffset + index]);
                }
            }
            // A size of zero or less skips the loop and yields an empty string; a length argument
            // of -111 gives 111 + -111 = 0.
            if (size > 0) {
                // The position starts at the far end of the span and the loop walks it backward
                // with position--; bias shifts it by one when the size came from a table.
                DecodeBuffer.position = decodeOffset + index + size - 2 + bias;
                // The first character comes only from decodeSalt plus offset, and each later
                // character is built on the one before it.
                DecodeBuffer.previous = (char) (decodeSalt + offset);
                DecodeBuffer.current = DecodeBuffer.previous;
                builder.append(DecodeBuffer.current);
                for (DecodeBuffer.index = 1; DecodeBuffer.index < size; DecodeBuffer.index++) {
                    if (byteTable != null) {
                        // Each step adds to the previous character the table entry plus key, cut
                        // to a byte and XORed with step, so one wrong entry shifts every later
                        // character.
                        DecodeBuffer.current = (char) (DecodeBuffer.previous + ((byte) (byteTable[DecodeBuffer.position--] + key) ^ step));
                    } else {
                        DecodeBuffer.current = (char) (DecodeBuffer.previous + ((short) (shortTable[DecodeBuffer.position--] + key) ^ step));
                    }
                    builder.append(DecodeBuffer.current);
                    DecodeBuffer.previous = DecodeBuffer.current;
                }
            }
            // Returns the characters built so far, which is empty when size was not positive.
            return builder.toString();
        }
    }
}
