/*
 * Binds the views of a ValidationActivity layout to the activity's fields and wires seven buttons
 * to click listeners. The constructor looks up each view in the source tree by resource id through
 * ViewFinder2. Alongside each id it passes an interned name string that decode rebuilds from the
 * static decodeTable, and it assigns the result to a field of the target. btnNeedHelp,
 * btnHelpManualCapture, btnHelpManualCaptureVertical and btnShutter get a raw lookup followed by a
 * typed Button lookup. The three continue buttons get only the raw lookup. Each raw view is kept
 * in this binding's own field after its listener is attached. The static initializer must fill
 * decodeTable before any decode call, and three dimension resources are read once the views are
 * bound.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity_ViewBinding;

import java.nio.ByteBuffer;

import binding.ViewFinder2;
import decoding.DecodeCursor;

/**
 * Adds ValidationActivity bindings on top of BaseValidationActivity_ViewBinding. The base
 * constructor runs first with the same target and source.
 */
public class ValidationActivity_ViewBinding extends BaseValidationActivity_ViewBinding {
  /**
   * XOR mask for decode. Each output char t is mixed with t * decodeKey, and only the low 16 bits
   * of that product survive the char cast.
   */
  private static long decodeKey = 4717246995411261674L;

  /**
   * Holds the 1282 encoded chars that decode indexes as offset + t. It is assigned once in the
   * static initializer, and decode only reads it.
   */
  private static char[] decodeTable;

  /**
   * The target whose fields the constructor fills. Every listener created here calls back into it.
   */
  private ValidationActivity activity;

  /**
   * Raw need-help view that carries NeedHelpClickListener. target.btnNeedHelp separately receives
   * the Button-typed lookup made from it.
   */
  private View btnNeedHelp;

  /**
   * Raw manual-capture help view that carries ManualCaptureClickListener. The typed lookup made
   * from it goes to target.btnHelpManualCapture.
   */
  private View btnHelpManualCapture;

  /**
   * Raw vertical manual-capture view that carries ManualCaptureVerticalClickListener.
   */
  private View btnHelpManualCaptureVertical;

  /**
   * Raw shutter view that carries ShutterClickListener. target.btnShutter holds its Button-typed
   * lookup.
   */
  private View btnShutter;

  /**
   * Raw ID-capture continue view. No target field is assigned for it, so this binding holds the
   * only reference made here.
   */
  private View btnHelpIdCaptureContinue;

  /**
   * Raw vertical ID-capture continue view, held only by this binding and wired to
   * IdCaptureContinueVerticalClickListener.
   */
  private View btnHelpIdCaptureContinueVertical;

  /**
   * Raw document-scan continue view, held only by this binding and wired to
   * DocumentScanContinueClickListener.
   */
  private View btnHelpDocumentScanContinue;

  static {
    // Runs once when the class loads, so decodeTable is in place before any constructor can call
    // decode.
    try {
      // 1282 is the full table size. Each decode call reads indices offset through offset + length
      // - 1, so every call must stay inside it.
      char[] arr = new char[1282];
      // The literal is encoded one byte per char as ISO-8859-1. Those bytes are then regrouped two
      // per char in the ByteBuffer's default big-endian order and copied into arr.
      ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(arr, 0, 1282);
      decodeTable = arr;
    } catch (Throwable e) {
      // getBytes with a charset name declares the checked UnsupportedEncodingException, and the
      // buffer copy can also throw. sneakyThrow rethrows whichever occurred unchanged, so class
      // initialization fails with it. The throw keyword only satisfies the compiler, since
      // sneakyThrow never returns.
      throw sneakyThrow(e);
    }
  }

  @UiThread
  public ValidationActivity_ViewBinding(ValidationActivity target) {
    // Searches the window's decor view, which is the root of the activity window's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ValidationActivity_ViewBinding(ValidationActivity target, View source) {
    // The base binding receives the same target and source before any field of this class is
    // assigned.
    super(target, source);

    this.activity = target;

    // Every lookup passes the resource id, a name built by decode(length, offset, key) and
    // interned, and the expected class. Here the length is 15 plus getDeadChar(0, 0), and the key
    // adds 24693 to the touch slop shifted right by eight bits.
    target.shimmer = ViewFinder2.findView(source, R.id.shimmer,
        decode(KeyEvent.getDeadChar(0, 0) + 15, ViewConfiguration.getJumpTapTimeout() >> 16,
            (char) ((ViewConfiguration.getTouchSlop() >> 8) + 24693)).intern(), ShimmerFrameLayout.class);
    // Read into a local so that its sign, which is -1, 0 or 1, can be subtracted from 13 to form
    // the length of root's name.
    float maxVolume = AudioTrack.getMaxVolume();
    target.root = ViewFinder2.findView(source, R.id.root,
        decode(13 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
            (ViewConfiguration.getTapTimeout() >> 16) + 15,
            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), ViewGroup.class);
    // intern returns the pooled String equal to the decoded text, so repeated bindings pass the
    // same instance for the same name.
    target.containerCameraFeedbackAndPhotoReview = ViewFinder2.findView(source, R.id.containerCameraFeedbackAndPhotoReview,
        decode((ViewConfiguration.getLongPressTimeout() >> 16) + 45,
            (ViewConfiguration.getPressedStateDuration() >> 16) + 27,
            (char) (AndroidCharacter.getMirror('0') + 998)).intern(), ViewGroup.class);
    float complexToFloat = TypedValue.complexToFloat(0);
    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
    // currentThreadTimeMillis is compared with -1, not 0. The key therefore gets 1 for any value
    // above -1 and 0 only at exactly -1.
    target.feedbackProgress = ViewFinder2.findView(source, R.id.feedbackProgress,
        decode(24 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
            72 - TextUtils.indexOf("", "", 0),
            (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 644)).intern(),
        ProgressBar.class);
    float minVolume = AudioTrack.getMinVolume();
    // Only the bits of the maximum drawing cache size above bit 23 reach the length, which adds
    // them to 33.
    target.manualCaptureInstructions = ViewFinder2.findView(source, R.id.manualCaptureInstructions,
        decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 33, View.getDefaultSize(0, 0) + 96,
            (char) (25674 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))).intern(), TextView.class);
    target.overlayContainer = ViewFinder2.findView(source, R.id.overlayContainer,
        decode(24 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 128 - TextUtils.lastIndexOf("", '0', 0, 0),
            (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(), FrameLayout.class);
    target.overlay = ViewFinder2.findView(source, R.id.overlay,
        decode(15 - (ViewConfiguration.getFadingEdgeLength() >> 16),
            (ViewConfiguration.getScrollDefaultDelay() >> 16) + 153,
            (char) (KeyEvent.getMaxKeyCode() >> 16)).intern(), FrameLayout.class);
    // Addition binds tighter than >>, so the length is ((priority + 20) >> 6) + 24.
    target.previewContainer = ViewFinder2.findView(source, R.id.previewContainer,
        decode((android.os.Process.getThreadPriority(0) + 20 >> 6) + 24, 167 - android.os.Process.getGidForName(""),
            (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 59997)).intern(), FrameLayout.class);
    float scrollFriction = ViewConfiguration.getScrollFriction();
    float complexToFloat1 = TypedValue.complexToFloat(0);
    target.txtUploadDesc = ViewFinder2.findView(source, R.id.txtUploadDesc,
        decode((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 20,
            (complexToFloat1 > 0.0F ? 1 : complexToFloat1 == 0.0F ? 0 : -1) + 192,
            (char) (KeyEvent.getMaxKeyCode() >> 16)).intern(), TextView.class);
    float minVolume1 = AudioTrack.getMinVolume();
    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
    // The key subtracts the sign of globalActionKeyTimeout from 60547 and then truncates the
    // result to a 16-bit char.
    target.preview = ViewFinder2.findView(source, R.id.preview,
        decode(-16777201 - Color.rgb(0, 0, 0), (minVolume1 > 0.0F ? 1 : minVolume1 == 0.0F ? 0 : -1) + 213,
            (char) (60547 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))).intern(),
        ImageView.class);
    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
    // Long values such as elapsedRealtimeNanos are folded to -1, 0 or 1 before they reach the key,
    // so their magnitude never matters.
    target.uploadProgressContainer = ViewFinder2.findView(source, R.id.uploadProgressContainer,
        decode(31 - (ViewConfiguration.getLongPressTimeout() >> 16),
            228 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
            (char) (1 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1))).intern(),
        LinearLayout.class);
    // The key is cast from a possibly negative int. A char cast wraps modulo 65536, so a sum of -1
    // becomes 65535.
    target.uploadProgress = ViewFinder2.findView(source, R.id.uploadProgress,
        decode((ViewConfiguration.getJumpTapTimeout() >> 16) + 22,
            259 - ExpandableListView.getPackedPositionGroup(0L),
            (char) (-1 - ImageFormat.getBitsPerPixel(0))).intern(), ProgressBar.class);
    // The window touch slop shifted right by eight bits is added to the length and subtracted from
    // the key, so both move together.
    target.modalScreensContainer = ViewFinder2.findView(source, R.id.modalScreensContainer,
        decode((ViewConfiguration.getWindowTouchSlop() >> 8) + 29, 281 - View.getDefaultSize(0, 0),
            (char) (58908 - (ViewConfiguration.getWindowTouchSlop() >> 8))).intern(), ViewGroup.class);
    target.idCaptureError = ViewFinder2.findView(source, R.id.idCaptureError,
        decode(22 - TextUtils.getTrimmedLength(""), 310 - ExpandableListView.getPackedPositionGroup(0L),
            (char) (ViewConfiguration.getPressedStateDuration() >> 16)).intern(), ViewGroup.class);
    target.passportCaptureError = ViewFinder2.findView(source, R.id.passportCaptureError,
        decode(28 - KeyEvent.getDeadChar(0, 0), 332 - TextUtils.getTrimmedLength(""),
            (char) (31176 - Color.argb(0, 0, 0, 0))).intern(), ViewGroup.class);
    // idCaptureHelp, idCaptureHelpVertical and documentScanHelp are bound as ViewGroup, like the
    // error containers above them.
    target.idCaptureHelp = ViewFinder2.findView(source, R.id.idCaptureHelp,
        decode(21 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 360 - View.combineMeasuredStates(0, 0),
            (char) (9926 - TextUtils.lastIndexOf("", '0', 0))).intern(), ViewGroup.class);
    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
    long uptimeMillis = SystemClock.uptimeMillis();
    // packedPositionForChild is a packed long, and only its sign reaches the length.
    target.idCaptureHelpVertical = ViewFinder2.findView(source, R.id.idCaptureHelpVertical,
        decode((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 30,
            381 - (ViewConfiguration.getLongPressTimeout() >> 16),
            (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))).intern(), ViewGroup.class);
    target.documentScanHelp = ViewFinder2.findView(source, R.id.documentScanHelp,
        decode(24 - TextUtils.getTrimmedLength(""), (ViewConfiguration.getJumpTapTimeout() >> 16) + 410,
            (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 9871)).intern(), ViewGroup.class);
    long elapsedRealtimeNanos1 = SystemClock.elapsedRealtimeNanos();
    // The need-help button is first looked up without a class. This raw view then serves both the
    // typed lookup for the target and the listener set here.
    View view = ViewFinder2.findRawView(source, R.id.btnNeedHelp,
        decode(47 - (elapsedRealtimeNanos1 < 0L ? -1 : elapsedRealtimeNanos1 == 0L ? 0 : 1),
            (ViewConfiguration.getTouchSlop() >> 8) + 434,
            (char) (-1 - TextUtils.lastIndexOf("", '0', 0))).intern());
    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    // Typed lookup made from the view just found, and stored on target as a Button.
    target.btnNeedHelp = ViewFinder2.findTypedView(view, R.id.btnNeedHelp,
        decode(View.combineMeasuredStates(0, 0) + 19,
            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 480,
            (char) (23295 - TextUtils.getCapsMode("", 0, 0))).intern(), Button.class);
    // Keeping the raw view lets this binding reach the button that carries NeedHelpClickListener
    // independently of the target's typed field.
    this.btnNeedHelp = view;
    // The listener holds target and calls its onBtnNeedHelp on each debounced click.
    view.setOnClickListener(new NeedHelpClickListener(target));
    long elapsedRealtime = SystemClock.elapsedRealtime();
    view = ViewFinder2.findRawView(source, R.id.btnHelpManualCapture,
        decode(64 - View.MeasureSpec.getMode(0), TextUtils.indexOf("", '0') + 500,
            (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).intern());
    float complexToFloat2 = TypedValue.complexToFloat(0);
    target.btnHelpManualCapture = ViewFinder2.findTypedView(view, R.id.btnHelpManualCapture,
        decode(28 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 563 - Drawable.resolveOpacity(0, 0),
            (char) ((complexToFloat2 > 0.0F ? 1 : complexToFloat2 == 0.0F ? 0 : -1) + 52446)).intern(),
        Button.class);
    this.btnHelpManualCapture = view;
    // ManualCaptureClickListener calls target.onBtnHelpManualCapture.
    view.setOnClickListener(new ManualCaptureClickListener(target));
    view = ViewFinder2.findRawView(source, R.id.btnHelpManualCaptureVertical,
        decode((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 72, View.resolveSize(0, 0) + 591,
            (char) (Color.alpha(0) + 1339)).intern());
    target.btnHelpManualCaptureVertical = ViewFinder2.findTypedView(view, R.id.btnHelpManualCaptureVertical,
        decode((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 36, (KeyEvent.getMaxKeyCode() >> 16) + 663,
            (char) TextUtils.indexOf("", "", 0)).intern(), Button.class);
    this.btnHelpManualCaptureVertical = view;
    // The vertical listener calls the same onBtnHelpManualCapture, so both manual-capture buttons
    // act alike.
    view.setOnClickListener(new ManualCaptureVerticalClickListener(target));
    // layoutTitleContainer gets a raw lookup with no class argument, unlike the typed fields
    // around it.
    target.layoutTitleContainer = ViewFinder2.findRawView(source, R.id.layoutTitleContainer,
        decode(TextUtils.indexOf("", '0', 0, 0) + 29, 699 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 61929)).intern());
    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
    target.txtUploadFailedDesc = ViewFinder2.findView(source, R.id.txtUploadFailedDesc,
        decode(26 - TextUtils.lastIndexOf("", '0', 0), 727 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
            (char) (28131 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).intern(),
        TextView.class);
    long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
    target.ivTitleIcon = ViewFinder2.findView(source, R.id.ivTitleIcon,
        decode(TextUtils.getOffsetAfter("", 0) + 19, 753 - TextUtils.indexOf("", '0'),
            (char) ((currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1) + 5484)).intern(),
        ImageView.class);
    float complexToFloat3 = TypedValue.complexToFloat(0);
    float maxVolume1 = AudioTrack.getMaxVolume();
    target.btnTryAgain = ViewFinder2.findView(source, R.id.btnTryAgain,
        decode(19 - (complexToFloat3 > 0.0F ? 1 : complexToFloat3 == 0.0F ? 0 : -1),
            773 - (KeyEvent.getMaxKeyCode() >> 16),
            (char) (21180 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1))).intern(), Button.class);
    long currentThreadTimeMillis2 = SystemClock.currentThreadTimeMillis();
    float complexToFraction1 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    // The sign of complexToFraction1 alone forms the key after the char cast, so a sign of -1
    // would become 65535.
    target.tvAttemptsRemaining = ViewFinder2.findView(source, R.id.tvAttemptsRemaining,
        decode(27 - Color.red(0),
            (currentThreadTimeMillis2 < -1L ? -1 : currentThreadTimeMillis2 == -1L ? 0 : 1) + 791,
            (char) (complexToFraction1 > 0.0F ? 1 : complexToFraction1 == 0.0F ? 0 : -1)).intern(), TextView.class);
    target.feedbackContainer = ViewFinder2.findView(source, R.id.feedbackContainer,
        decode(25 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
            819 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern(), FrameLayout.class);
    long elapsedRealtime1 = SystemClock.elapsedRealtime();
    // feedbackView is also bound raw. Its offset subtracts the packed int from Color.rgb from a
    // constant.
    target.feedbackView = ViewFinder2.findRawView(source, R.id.feedbackView,
        decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20, -16776372 - Color.rgb(0, 0, 0),
            (char) ((elapsedRealtime1 < 0L ? -1 : elapsedRealtime1 == 0L ? 0 : 1) - 1)).intern());
    target.feedbackViewMessage = ViewFinder2.findView(source, R.id.feedbackViewMessage,
        decode((android.os.Process.myPid() >> 22) + 27, 863 - TextUtils.indexOf("", '0'),
            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 64307)).intern(), TextView.class);
    float complexToFraction2 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    target.tvIssueSubtext1 = ViewFinder2.findView(source, R.id.tvIssueSubtext1,
        decode((complexToFraction2 > 0.0F ? 1 : complexToFraction2 == 0.0F ? 0 : -1) + 23,
            890 - android.os.Process.getGidForName(""),
            (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 51189)).intern(), TextView.class);
    target.tvDocumentIssueSubtext1 = ViewFinder2.findView(source, R.id.tvDocumentIssueSubtext1,
        decode(31 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 914 - TextUtils.indexOf("", "", 0, 0),
            (char) View.MeasureSpec.getSize(0)).intern(), TextView.class);
    // The byte cast applies before the subtraction, so only the low 8 bits of the meta-state mask,
    // sign-extended, are subtracted from 22.
    target.tvIssueSubtext2 = ViewFinder2.findView(source, R.id.tvIssueSubtext2,
        decode(22 - (byte) KeyEvent.getModifierMetaStateMask(), ExpandableListView.getPackedPositionType(0L) + 945,
            (char) (11745 - TextUtils.indexOf("", "", 0))).intern(), TextView.class);
    target.tvDocumentIssueSubtext2 = ViewFinder2.findView(source, R.id.tvDocumentIssueSubtext2,
        decode(31 - ExpandableListView.getPackedPositionGroup(0L), 968 - TextUtils.getCapsMode("", 0, 0),
            (char) (ViewConfiguration.getEdgeSlop() >> 16)).intern(), TextView.class);
    long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
    target.tvIssueSubtext3 = ViewFinder2.findView(source, R.id.tvIssueSubtext3,
        decode(22 - (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1),
            ImageFormat.getBitsPerPixel(0) + 1000,
            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(), TextView.class);
    long packedPositionForChild2 = ExpandableListView.getPackedPositionForChild(0, 0);
    float complexToFloat4 = TypedValue.complexToFloat(0);
    target.tvDocumentIssueSubtext3 = ViewFinder2.findView(source, R.id.tvDocumentIssueSubtext3,
        decode((packedPositionForChild2 < 0L ? -1 : packedPositionForChild2 == 0L ? 0 : 1) + 32,
            1022 - (ViewConfiguration.getEdgeSlop() >> 16),
            (char) (20911 - (complexToFloat4 > 0.0F ? 1 : complexToFloat4 == 0.0F ? 0 : -1))).intern(),
        TextView.class);
    float scrollFriction1 = ViewConfiguration.getScrollFriction();
    target.tvDocumentIssueSubtext4 = ViewFinder2.findView(source, R.id.tvDocumentIssueSubtext4,
        decode((scrollFriction1 > 0.0F ? 1 : scrollFriction1 == 0.0F ? 0 : -1) + 30,
            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1053,
            (char) (13298 - Gravity.getAbsoluteGravity(0, 0))).intern(), TextView.class);
    target.ivCountdown = ViewFinder2.findView(source, R.id.ivCountdown,
        decode(View.resolveSize(0, 0) + 19, 1084 - Color.blue(0),
            (char) (TextUtils.getOffsetAfter("", 0) + 32125)).intern(), ImageView.class);
    target.tvCountdown = ViewFinder2.findView(source, R.id.tvCountdown,
        decode(TextUtils.indexOf("", '0') + 20, Drawable.resolveOpacity(0, 0) + 1103,
            (char) (ViewConfiguration.getTouchSlop() >> 8)).intern(), TextView.class);
    long elapsedRealtime2 = SystemClock.elapsedRealtime();
    // The shutter button follows the same raw-then-typed pattern as the need-help button.
    view = ViewFinder2.findRawView(source, R.id.btnShutter,
        decode(44 - ExpandableListView.getPackedPositionGroup(0L),
            1123 - (elapsedRealtime2 < 0L ? -1 : elapsedRealtime2 == 0L ? 0 : 1),
            (char) (11119 - TextUtils.getCapsMode("", 0, 0))).intern());
    long packedPositionForChild3 = ExpandableListView.getPackedPositionForChild(0, 0);
    target.btnShutter = ViewFinder2.findTypedView(view, R.id.btnShutter,
        decode(17 - (packedPositionForChild3 < 0L ? -1 : packedPositionForChild3 == 0L ? 0 : 1),
            1166 - (ViewConfiguration.getJumpTapTimeout() >> 16),
            (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern(), Button.class);
    this.btnShutter = view;
    // ShutterClickListener calls target.onBtnShutter.
    view.setOnClickListener(new ShutterClickListener(target));
    float maxVolume2 = AudioTrack.getMaxVolume();
    double convertQuartSecToDecDegrees1 = CdmaCellLocation.convertQuartSecToDecDegrees(0);
    // The continue buttons receive no typed lookup, and no target field is assigned for them here.
    view = ViewFinder2.findRawView(source, R.id.btnHelpIdCaptureContinue,
        decode(34 - TextUtils.lastIndexOf("", '0'), (maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1) + 1183,
            (char) (convertQuartSecToDecDegrees1 > 0.0 ? 1 : convertQuartSecToDecDegrees1 == 0.0 ? 0 : -1)).intern());
    // Here the listener is attached before the view is stored, the reverse of the earlier buttons.
    // Nothing reads the field in between, so the order does not matter.
    view.setOnClickListener(new IdCaptureContinueClickListener(target));
    this.btnHelpIdCaptureContinue = view;
    float complexToFraction3 = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    view = ViewFinder2.findRawView(source, R.id.btnHelpIdCaptureContinueVertical,
        decode(TextUtils.indexOf("", "", 0) + 35, 1184 - Gravity.getAbsoluteGravity(0, 0),
            (char) (complexToFraction3 > 0.0F ? 1 : complexToFraction3 == 0.0F ? 0 : -1)).intern());
    // Both ID-capture continue listeners lead to target.onBtnHelpIdCaptureContinue.
    view.setOnClickListener(new IdCaptureContinueVerticalClickListener(target));
    this.btnHelpIdCaptureContinueVertical = view;
    view = ViewFinder2.findRawView(source, R.id.btnHelpDocumentScanContinue,
        decode(38 - TextUtils.indexOf("", "", 0, 0), (android.os.Process.myPid() >> 22) + 1219,
            (char) (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
    // DocumentScanContinueClickListener calls target.onBtnHelpDocumentScanContinue.
    view.setOnClickListener(new DocumentScanContinueClickListener(target));
    this.btnHelpDocumentScanContinue = view;
    // Resources are taken from source's context once every view has been bound.
    Resources resources = source.getContext().getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current display
    // metrics. It rounds, and a nonzero size yields at least one pixel.
    target.previewMarginHorizontal = resources.getDimensionPixelSize(R.dimen.onboard_sdk_photo_preview_margin_horizontal);
    target.previewFrameThickness = resources.getDimensionPixelSize(R.dimen.onboard_sdk_photo_preview_frame_thickness);
    target.roundedRectangleRadius = resources.getDimensionPixelSize(R.dimen.onboard_sdk_rounded_rectangle_outer_radius);
  }

  // Rebuilds a string from the encoded char table; the shared cursor is guarded by its lock.
  private static String decode(int length, int offset, char key) {
    // Holding the lock for the whole loop keeps other users of DecodeCursor.index from moving it
    // between the read and the write below.
    synchronized (DecodeCursor.lock) {
      // length sets the result size. A length of 0 returns an empty string, and a negative length
      // throws NegativeArraySizeException.
      char[] output = new char[length];
      int t = 0;
      // The loop counter lives in DecodeCursor.index, reset to 0 here. t mirrors it, so the array
      // index and the shared counter stay equal.
      DecodeCursor.index = t;
      while (t < length) {
        // The table char, t * decodeKey and key are XORed as a long and cast to char, which keeps
        // the low 16 bits. For t = 0 the middle term is 0, so the first char is
        // decodeTable[offset] ^ key. If the product overflows, the low 16 bits still depend only
        // on the low 16 bits of each factor, so the result is unaffected. An offset + length above
        // 1282 throws ArrayIndexOutOfBoundsException.
        output[t] = (char) (decodeTable[t + offset] ^ t * decodeKey ^ key);
        // The next index is read back from the shared cursor and incremented, so t advances by
        // exactly one per char while the lock is held.
        int j = DecodeCursor.index;
        j++;
        DecodeCursor.index = j;
        t = j;
      }
      // new String copies output, so the array is not shared with the caller.
      return new String(output);
    }
  }

  // Rethrows any throwable unchanged, checked or not.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased at run time, so thrown leaves as itself. Because T is
    // inferred as an unchecked type at the call site, the caller need not declare checked
    // exceptions. The RuntimeException return type only lets callers write throw sneakyThrow(e).
    throw (T) thrown;
  }
}
