/*
 * Drives one camera screen for an identity validation flow: scanning an ID front or back, a
 * passport, or a document such as a payment proof or address statement. An injected
 * ValidationPresenter owns the phase, document type and processing flags, and calls back through
 * ValidationView methods such as showValidationState and showValidationResult; the activity
 * answers by switching the vignette, overlays, title and shutter. onCreate must inject the
 * presenter before anything else uses it, and onCameraReady then runs setupPhase, which picks an
 * aspect ratio and calls updateLayout to compute previewRect. That rectangle is shared by the
 * vignette, flashing border, passport overlay, title placement and the frame crop in rotateBitmap.
 * Results go out through the IncodeWelcome result streams, usually followed by finish.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError;
import com.telrofen.welcome_sdk.commons.ui.FlashingBorderView;
import com.telrofen.welcome_sdk.commons.ui.VignetteView;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.CameraFacing;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils;
import com.telrofen.welcome_sdk.commons.utils.ResourceUtils;
import com.telrofen.welcome_sdk.commons.utils.EventTracker;
import com.telrofen.welcome_sdk.commons.utils.RectUtils;
import com.telrofen.welcome_sdk.commons.utils.IntentExtras;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.ScanSession;
import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.results.DocumentValidationResult;
import com.telrofen.welcome_sdk.results.IdScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity;
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationActivity;

import navigation.ActivityLauncher;

import SharedState.BlockCipher;
import SharedState.DecodeBuffer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Base activity class for performing and displaying validation.
 * It is not intended to be used directly, but extended.
 */
public abstract class BaseValidationActivity extends CameraActivity implements ValidationView {

    /**
     * Static tables read by decryptString and decodeString; initKeyTables fills them from the
     * static initializer before any string is decoded. In decodeString a non-null byteTable is
     * used in preference to shortTable.
     */
    private static int[] cipherKeys;
    private static int keyOffset;
    private static int stringOffset;
    private static int charBase;
    private static byte[] byteTable;
    private static short[] shortTable;

    @BindView
    @Nullable
    ImageView ivPassportOverlay;

    @BindView
    @Nullable
    ImageView ivDocumentOverlay;

    @BindView
    @Nullable
    VignetteView mVignette;

    @BindView
    @Nullable
    FlashingBorderView mVignetteFlashingBorder;

    @BindView
    @Nullable
    TextView mIdScanTitle;

    @BindView
    @Nullable
    View containerTitleAndCloseButton;

    @BindView
    Button btnShutter;

    /**
     * Border thickness and corner radius feed the vignette and border in updateLayout;
     * rotateBitmap also insets the crop by the thickness so the border stroke itself is left out.
     */
    @BindDimen
    int vignetteBorderThickness;

    @BindDimen
    int vignetteCornerRadius;

    /**
     * Injected by the Dagger component in onCreate and null before then; most getters and actions
     * in this class only forward to it.
     */
    ValidationPresenter presenter;

    /**
     * colorWhite is the neutral border color, colorAccent is frozen onto the border during a
     * countdown, and colorSuccess is applied when the overlay is cleared; colorTransparent is not
     * read in the code shown.
     */
    @BindColor
    int colorAccent;
    @BindColor
    int colorSuccess;
    @BindColor
    int colorTransparent;
    @BindColor
    int colorWhite;

    private Rect scaledRect;
    /**
     * Set after the first resume so that later resumes recompute the layout
     */
    private boolean resumedOnce;

    /**
     * Width divided by height of the preview rectangle, set per phase in setupPhase; updateLayout
     * divides by it, so setupPhase has to run first.
     */
    private float aspectRatio;
    /**
     * Horizontal margin as a fraction of view width. setupPhase lowers it to 0.0426 for passports,
     * and updateLayout raises it to 0.12 on views shorter than 1800 pixels; neither step restores
     * the default, so a later phase keeps whatever value was last set.
     */
    private float marginRatio = 0.07f;
    private float previewScale;
    /**
     * Null until updateLayout first runs; applyPreviewLayout, positionTitleContainer, rotateBitmap
     * and layoutPreview all dereference it.
     */
    private Rect previewRect;
    /**
     * Carries manual capture events from onManualCapture to the subscription made in onCreate,
     * which forwards them to onCaptureTick.
     */
    private PublishSubject<Object> captureSubject = PublishSubject.create();
    /**
     * Created in onCreate to hold that subscription and used again in onDestroy.
     */
    private CompositeDisposable disposables;

    static {
        // initKeyTables must come first because both decode methods read the tables it assigns.
        // Each decode call below builds its arguments at run time from platform calls, with every
        // ternary expression of the form x < 0 ? -1 : x == 0 ? 0 : 1 giving the sign of x; each
        // result is interned and then discarded.
        initKeyTables();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        decodeString((short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                (KeyEvent.getMaxKeyCode() >> 16) + 1979629386,
                (byte) (ViewConfiguration.getPressedStateDuration() >> 16), -13 - (KeyEvent.getMaxKeyCode() >> 16),
                AndroidCharacter.getMirror('0') - 1432325792).intern();
        short s1 = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int i = 1979629408 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        byte b = (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask());
        int i1 = (ViewConfiguration.getScrollBarSize() >> 8) - 5;
        long uptimeMillis = SystemClock.uptimeMillis();
        decodeString(s1, i, b, i1, -1432325743 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern();
        short s3 = (short) (TextUtils.indexOf("", '0') + 1);
        long uptimeMillis1 = SystemClock.uptimeMillis();
        decodeString(s3, 1979629437 - (uptimeMillis1 < 0L ? -1 : uptimeMillis1 == 0L ? 0 : 1),
                (byte) (ViewConfiguration.getWindowTouchSlop() >> 8), -23 - ImageFormat.getBitsPerPixel(0),
                TextUtils.lastIndexOf("", '0', 0) - 1432325743).intern();
        short s5 = (short) View.MeasureSpec.getMode(0);
        int i2 = 1979629447 - ExpandableListView.getPackedPositionChild(0L);
        float maxVolume = AudioTrack.getMaxVolume();
        float maxVolume1 = AudioTrack.getMaxVolume();
        decodeString(s5, i2, (byte) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1) - 4, View.MeasureSpec.getMode(0) - 1432325744)
                .intern();
        int[] is = {};
        float length = PointF.length(0.0F, 0.0F);
        decryptString(is, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 32).intern();
        short s8 = (short) (KeyEvent.getMaxKeyCode() >> 16);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int i3 = 1979629480 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        byte b1 = (byte) TextUtils.getOffsetAfter("", 0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        decodeString(s8, i3, b1, (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 7,
                (ViewConfiguration.getDoubleTapTimeout() >> 16) - 1432325744).intern();
        decryptString(new int[]{},
                12 - Drawable.resolveOpacity(0, 0)).intern();
        decryptString(new int[]{},
                Gravity.getAbsoluteGravity(0, 0) + 16).intern();
        decryptString(new int[]{}, 17 - TextUtils.getTrimmedLength("")).intern();
        int[] is1 = {};
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        decryptString(is1, 16 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern();
        int[] is2 = {};
        long packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0);
        decryptString(is2, (packedPositionForChild1 < 0L ? -1 : packedPositionForChild1 == 0L ? 0 : 1) + 23).intern();
        decryptString(new int[]{}, ImageFormat.getBitsPerPixel(0) + 21).intern();
    }

    /**
     * Starts the validation screen in the document scanning phase. A null scanClass falls back to
     * ValidationActivity, and the URI extra is added only when a URI is given, which later makes
     * onCreate call handleUriInput.
     */
    public static void launch(@NonNull Context context, @Nullable Class<? extends BaseValidationActivity> scanClass, @NonNull DocumentType documentType, @Nullable Uri uri) {
        Class<? extends BaseValidationActivity> clazz = (scanClass != null) ? scanClass : ValidationActivity.class;

        Intent intent = new Intent(context, clazz);
        // The extra keys come from decryptString, so ValidationPresenter.parseArguments has to
        // read them under the same keys.
        intent.putExtra(decryptString(new int[]{},
                22 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), ValidationPhase.SCAN_DOCUMENT);
        intent.putExtra(decryptString(new int[]{}, 17 - (ViewConfiguration.getFadingEdgeLength() >> 16))
                .intern(), documentType);

        if (uri != null) {
            float complexToFloat = TypedValue.complexToFloat(0);
            intent.putExtra(decryptString(new int[]{}, 16 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern(), uri);
        }

        ActivityLauncher.launchIntent(context, intent);
    }

    /**
     * Both vignette views are shown together; each is skipped when the layout lacks it.
     */
    private void showVignette() {
        if (mVignette != null) {
            mVignette.setVisibility(View.VISIBLE);
        }
        if (mVignetteFlashingBorder != null) {
            mVignetteFlashingBorder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only payment proofs and address statements replace the overlay drawable; every other
     * document type keeps the image set by the layout, but the overlay is made visible in all
     * cases whenever the view exists.
     */
    private void updateDocumentOverlay() {
        if (ivDocumentOverlay != null) {
            switch (getDocumentType()) {
                case PAYMENT_PROOF:
                case ADDRESS_STATEMENT:
                    ivDocumentOverlay.setImageResource(R.drawable.onboard_sdk_document_scan_overlay);
                    break;
                default:
                    break;
            }

            ivDocumentOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The passport border gets an extra vertical line through enableVerticalLine in addition to
     * the vignette and passport overlay image.
     */
    private void showPassportOverlay() {
        if (mVignetteFlashingBorder != null) {
            mVignetteFlashingBorder.enableVerticalLine();
        }
        if (mVignette != null) {
            mVignette.setVisibility(View.VISIBLE);
        }
        if (ivPassportOverlay != null) {
            ivPassportOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Places the view exactly over previewRect through its margins and size. The cast assumes the
     * parent is a ConstraintLayout (otherwise ClassCastException), and previewRect must already be
     * computed.
     */
    private void applyPreviewLayout(View view) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = previewRect.left;
        layoutParams.topMargin = previewRect.top;
        layoutParams.width = previewRect.width();
        layoutParams.height = previewRect.height();

        view.setLayoutParams(layoutParams);
    }

    /**
     * Returns activity to perform camera operations on.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Exit dialog callback. When there is no phase, both a front scan result and a cancelled
     * document result are sent, because handlePhaseComplete switches on the phase and a null enum
     * in a switch throws NullPointerException; otherwise the phase decides which single result is
     * sent. The screen finishes either way.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        if (getPhase() == null) {
            sendScanResult();
            sendCancelledResult();

        } else {
            handlePhaseComplete();
        }

        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Injection must come first: initialize and setArguments below both need the presenter,
        // and ButterKnife binding follows so the bound views exist before any callback touches
        // them.
        DaggerValidationComponent.builder()
                .sdkComponent(IncodeWelcome.getInstance().getComponent())
                .validationModule(new ValidationModule(this))
                .build()
                .inject(this);
        super.initialize(bundle, presenter);
        presenter.setArguments(ValidationPresenter.parseArguments(getIntent()));
        ButterKnife.bind(this);

        disposables = new CompositeDisposable();
        // Subscribes to captureSubject through its b0 operator with a 2 second argument; items
        // reach onCaptureTick and errors go to logError.
        disposables.c(captureSubject.b0(2L, TimeUnit.SECONDS).subscribe(this::onCaptureTick, BaseValidationActivity::logError));

        // A URI extra, which launch adds only when one is passed, sends the flow through
        // handleUriInput instead of waiting for a live capture.
        if (IntentExtras.getUri(getIntent()) != null) {
            handleUriInput();
        }
    }

    @Override
    public void showValidationPhase(ValidationPhase phase) {
        // Only logs; the phase argument is not used here.
        short s = (short) TextUtils.getCapsMode("", 0, 0);
        float length = PointF.length(0.0F, 0.0F);
        int i = 1979629272 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        byte b = (byte) (ViewConfiguration.getJumpTapTimeout() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Timber.j(decodeString(s, i, b, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 14,
                -1432325734 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern());
    }

    @Override
    @CallSuper
    public void showValidationState(ValidationState state) {
        // The first switch sets the title only for the two ID sides; the second one sets up the
        // rest of the screen for every state it knows, and unknown states change nothing.
        switch (state) {
            case SCAN_ID_FRONT:
                showTitle(R.string.onboard_sdk_validation_show_front);
                break;
            case SCAN_ID_BACK:
                showTitle(R.string.onboard_sdk_validation_show_back);
                break;
            default:
                break;
        }

        switch (state) {
            // Scanning states show the vignette and call startCaptureIfReady, which may show the
            // shutter and always restarts capture on the presenter.
            case SCAN_ID_FRONT:
            case SCAN_ID_BACK:
                showVignette();
                startCaptureIfReady();
                break;
            // While a capture is being validated the shutter is hidden and the border goes back to
            // neutral white.
            case ID_FRONT_VALIDATION_IN_PROGRESS:
            case ID_BACK_VALIDATION_IN_PROGRESS:
            case PASSPORT_VALIDATION_IN_PROGRESS:
                setShutterVisible(false);
                if (mVignetteFlashingBorder != null) {
                    mVignetteFlashingBorder.setColor(colorWhite);
                }
                break;
            case SCAN_PASSPORT:
                showVignette();
                setTitleVisible(false);
                showPassportOverlay();
                startCaptureIfReady();
                break;
            case DOCUMENT_VALIDATION_IN_PROGRESS:
                setShutterVisible(false);
                if (mVignetteFlashingBorder != null) {
                    mVignetteFlashingBorder.setColor(colorWhite);
                }
                break;
            // Document scanning shows the shutter unconditionally and does not call
            // startCaptureIfReady, so capture for documents is driven from the shutter rather than
            // started here.
            case SCAN_DOCUMENT:
                setTitleVisible(false);
                updateDocumentOverlay();
                setShutterVisible(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showValidationResult(DocumentValidationResult data) {
        DocumentValidationResult validationResult = data;
        // A null result is replaced by an ERROR result wrapping an IncodeGenericError, so
        // subscribers to documentResults never receive null.
        if (validationResult == null) {
            short s = (short) Gravity.getAbsoluteGravity(0, 0);
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Timber.k(decodeString(s,
                    1979629292 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                    (byte) TextUtils.indexOf("", ""), View.MeasureSpec.makeMeasureSpec(0, 0) + 11,
                    -1432325734 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern());
            validationResult = new DocumentValidationResult(ResultCode.ERROR,
                    new IncodeGenericError(decodeString((short) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                    KeyEvent.keyCodeFromString("") + 1979629293, (byte) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    11 - (ViewConfiguration.getEdgeSlop() >> 16), AndroidCharacter.getMirror('0') - 1432325782).intern()));
        }

        float complexToFloat = TypedValue.complexToFloat(0);
        short s = (short) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        int i = 1979629338 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        byte b = (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int i1 = 13 - android.os.Process.getGidForName("");
        float minVolume = AudioTrack.getMinVolume();
        Timber.a(decodeString(s, i, b, i1, -1432325734 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(),
                validationResult.resultCode);

        // The result is published before finish, so listeners get it even though the screen closes
        // right away.
        IncodeWelcome.getInstance().documentResults().onNext(validationResult);

        finish();
    }

    /**
     * Shows the shutter when nothing is processing or pending, then starts capture
     */
    @CallSuper
    public void startCaptureIfReady() {
        // The shutter is shown only when nothing is processing and no capture is pending, but
        // presenter.startCapture runs in every case.
        if (!isProcessing() && !hasPendingCapture()) {
            setShutterVisible(true);
        }

        presenter.startCapture();
    }

    /**
     * Override if you want to receive an image that was sent for processing
     * <br>
     * By default nothing will be done
     */
    @Override
    @CallSuper
    public void showCapturedImage(Bitmap result) {

    }

    /**
     * Stops and finishes the current capture.
     */
    @CallSuper
    public void stopValidation() {
        // The presenter is told to stop capturing first and then to finish the capture, in that
        // order.
        presenter.stopCapture();
        presenter.finishCapture();
    }

    public void resetCapture() {
        presenter.resetCapture();
    }

    public void cancelCapture() {
        presenter.cancelCapture();
    }

    @Override
    public void onCameraReady() {
        // The base camera setup runs first; setupPhase then lays out the preview for the current
        // phase, which is the first point where previewRect exists.
        super.onCameraReady();
        setupPhase();
    }

    /**
     * Error consumer of the capture subscription set up in onCreate; it only logs the throwable.
     */
    private static void logError(Throwable error) throws Exception {
        Timber.e(error, decryptString(new int[]{}, 19 - Color.blue(0)).intern());
    }

    @CallSuper
    public void setupPhase() {
        // The intent is handed to the presenter again before getPhase is read, so the phase and
        // the ID category used below come from it.
        presenter.setIntent(getIntent());

        ValidationPhase phase = getPhase();
        // Example ratios: passports 0.704 with a smaller 0.0426 margin, documents 0.75, and every
        // other phase, including ID sides, 0.6279.
        if (ValidationPhase.SCAN_PASSPORT.equals(phase)) {
            aspectRatio = 0.704f;
            marginRatio = 0.0426f;
        } else if (ValidationPhase.SCAN_DOCUMENT.equals(phase)) {
            aspectRatio = 0.75f;
        } else {
            aspectRatio = 0.6279f;
        }

        Event event = null;
        // Only the ID front, passport and document phases record a start event; the first or
        // second ID category selects which ID event. Other phases record nothing.
        switch (getPhase()) {
            case SCAN_ID_FRONT:
            case SCAN_PASSPORT:
                event = getIdCategory() == IdCategory.FIRST ? Event.START_ID_CAPTURE : Event.START_SECOND_ID_CAPTURE;
                break;
            case SCAN_DOCUMENT:
                event = Event.START_DOCUMENT_VALIDATION;
                break;
            default:
                break;
        }

        if (event != null) {
            EventTracker.track(IncodeWelcome.getInstance().getComponent().getScanSession(), event);
        }

        // Layout comes last, after aspectRatio and marginRatio are set for the phase.
        updateLayout();
    }

    @CallSuper
    public void updateLayout() {
        // Example with a 1080 by 2000 view, margin 0.07 and ratio 0.6279: marginX = 75, height =
        // 930 / 0.6279 = 1481, marginY = (2000 - 1481) / 2 = 259, giving a preview rect of (75,
        // 259, 1005, 1740). A 720 by 1500 passport view instead gets margin 0.12: marginX = 86,
        // height = 548 / 0.704 = 778, marginY = 361.
        if (getViewHeight() < 1800) {
            marginRatio = 0.12f;
        }

        int marginX = (int) (getViewWidth() * marginRatio);
        int height = (int) ((getViewWidth() - 2 * marginX) / aspectRatio);
        int totalHeight = getViewHeight();
        // From API 29 on, the status bar height is added to the height used for centering; max
        // with 0 keeps the top margin from going negative when the rect is taller than the view.
        if (Build.VERSION.SDK_INT >= 29) {
            totalHeight += ResourceUtils.getStatusBarHeight(getContext());
        }
        int marginY = Math.max((totalHeight - height) / 2, 0);

        previewRect = new Rect(marginX, marginY, getViewWidth() - marginX, marginY + height);
        if (containerTitleAndCloseButton != null) {
            // Posted rather than run now, so it runs after the current pass and reads a measured
            // container height.
            containerTitleAndCloseButton.post(this::positionTitleContainer);
        }
        if (mVignette != null) {
            // Adding half the border thickness makes the vignette cutout corner meet the middle of
            // the border stroke.
            int vignetteRadius = vignetteCornerRadius + vignetteBorderThickness / 2;
            mVignette.setParams(previewRect, vignetteRadius);
        }

        if (mVignetteFlashingBorder != null) {
            mVignetteFlashingBorder.setParams(previewRect, vignetteCornerRadius, vignetteBorderThickness, colorWhite);
        }

        if (ivPassportOverlay != null) {
            applyPreviewLayout(ivPassportOverlay);
        }
    }

    private void positionTitleContainer() {
        // Widens the container to previewRect's width through padding, then sets its bottom edge
        // 14 dp above the top of the preview rect.
        int spacing = (int) (14f * getDensity());
        LayoutUtils.addPaddingToMatchWidth(containerTitleAndCloseButton, previewRect.width());
        containerTitleAndCloseButton.setY(previewRect.top - containerTitleAndCloseButton.getHeight() - spacing);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume skips this, leaving the initial layout to setupPhase via onCameraReady;
        // later resumes recompute it because view size or margins may differ.
        if (resumedOnce) {
            updateLayout();
        }

        resumedOnce = true;
    }

    @Override
    public void onDestroy() {
        disposables.d();
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onBackPressed() {
        // When canExit is false the user is asked to confirm, and onExitConfirmed sends the right
        // result before finishing.
        if (canExit()) {
            finish();
        } else {
            showExitDialog(this::onExitConfirmed);
        }
    }

    public void onResultSuccess() {
        // called when the result screen returns OK; nothing is done by default
    }

    @CallSuper
    public void onManualCapture() {
        // The event passes through the subscription made in onCreate before the presenter's tick
        // runs; the analytics event below is recorded right away.
        captureSubject.onNext(new Object());

        Event event = null;
        // Each ID side and passport maps to a first or second ID event by category; documents and
        // other phases record nothing.
        switch (getPhase()) {
            case SCAN_ID_FRONT:
                event = getIdCategory() == IdCategory.FIRST ? Event.MANUAL_CAPTURE_FRONT_ID : Event.MANUAL_CAPTURE_FRONT_SECOND_ID;
                break;
            case SCAN_ID_BACK:
                event = getIdCategory() == IdCategory.FIRST ? Event.MANUAL_CAPTURE_BACK_ID : Event.MANUAL_CAPTURE_BACK_SECOND_ID;
                break;
            case SCAN_PASSPORT:
                event = getIdCategory() == IdCategory.FIRST ? Event.MANUAL_CAPTURE_PASSPORT : Event.MANUAL_CAPTURE_SECOND_PASSPORT;
                break;
            default:
                break;
        }

        if (event != null) {
            EventTracker.track(IncodeWelcome.getInstance().getComponent().getScanSession(), event);
        }
    }

    public void onRescan() {
        presenter.rescan();
    }

    /**
     * Handles the events emitted through the capture subject
     */
    private void onCaptureTick(Object t) throws Exception {
        presenter.tick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 18088 is handled. RESULT_OK goes to onResultSuccess; any other code,
        // cancellation included, re-runs setupPhase and startCaptureIfReady so scanning resumes in
        // the same phase.
        if (requestCode == 18088) {
            if (resultCode == Activity.RESULT_OK) {
                onResultSuccess();

            } else {
                setupPhase();
                startCaptureIfReady();
            }
        }
    }

    /**
     * Crops the camera frame to the area inside the vignette border, grown by the given amount.
     */
    @Override
    @SuppressLint("CheckResult")
    public Bitmap rotateBitmap(Bitmap bitmap, int rotationDegrees) {
        // The crop starts from previewRect shrunk by the border thickness on each side, so the
        // border stroke is not part of the image.
        Rect displayRect = new Rect(previewRect);
        displayRect.inset(vignetteBorderThickness, vignetteBorderThickness);

        // the preview view center-crops the camera frame
        int viewWidth = getPreview().getWidth();
        int viewHeight = getPreview().getHeight();
        int frameWidth = bitmap.getWidth();
        int frameHeight = bitmap.getHeight();

        // The view-space rect is scaled into frame pixels by the factor from
        // CameraFacing.computeScale.
        float shrinkRatio = CameraFacing.computeScale(
            frameWidth,
            frameHeight,
            viewWidth,
            viewHeight
        );

        Rect visibleRect = RectUtils.scaleRect(displayRect, shrinkRatio);
        // A negative inset grows the rect by rotationDegrees pixels on every side, so the argument
        // acts as a pixel margin, not an angle.
        visibleRect.inset(-rotationDegrees, -rotationDegrees);
        // keep the crop inside the frame
        visibleRect.intersect(0, 0, frameWidth, frameHeight);

        // Half of the frame's extra width and height beyond the scaled view size; with a 1920
        // pixel frame, a 1080 pixel view and a factor of 1.5, padX = (1920 - 1620) / 2 = 150. Both
        // are passed along to BitmapUtils.cropToRect.
        final int padX = (int) ((frameWidth - (viewWidth * shrinkRatio)) / 2);
        final int padY = (int) ((frameHeight - (viewHeight * shrinkRatio)) / 2);

        Bitmap rotatedBitmap = BitmapUtils.cropToRect(bitmap, visibleRect, padX, padY);

        return rotatedBitmap;
    }

    /**
     * Shows or hides shutter button
     */
    public void setShutterVisible(boolean visible) {
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        short s = (short) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
        int i1 = 1962851995 - Color.rgb(0, 0, 0);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Timber.a(decodeString(s, i1, (byte) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                TextUtils.getCapsMode("", 0, 0) + 10, -1432325730 - TextUtils.getOffsetBefore("", 0)).intern(), visible);

        // GONE rather than INVISIBLE, so a hidden shutter takes no layout space.
        btnShutter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setTitleVisible(boolean visible) {
        if (mIdScanTitle == null) {
            return;
        }

        // INVISIBLE keeps the title's space, so hiding it does not shift the views laid out around
        // it.
        mIdScanTitle.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    protected void showTitle(@StringRes int titleResource) {
        if (mIdScanTitle == null) {
            return;
        }

        String title = getString(titleResource);
        mIdScanTitle.setText(title);

        // An empty string resource hides the title instead of showing an empty line.
        setTitleVisible(!title.isEmpty());
    }

    /**
     * Sends the result for the current phase when the screen is left
     */
    @Override
    public void handlePhaseComplete() {
        // The scan phases send an empty ID scan result and the document phase sends a
        // cancellation; any other phase sends nothing. A null phase throws here, which is why
        // onExitConfirmed checks for it first.
        switch (getPhase()) {
            case SCAN_ID_FRONT:
            case SCAN_PASSPORT:
            case SCAN_ID_BACK:
                sendScanResult();
                break;
            case SCAN_DOCUMENT:
                sendCancelledResult();
                break;
            default:
                break;
        }
    }

    /**
     * Publishes an ID scan result without a capture for the current side
     */
    private void sendScanResult() {
        IdScanResult result = new IdScanResult();
        // scanStatus -2 marks a result that has no capture behind it. Only the back phase writes
        // the back result; every other phase, passport included, records and publishes a front
        // result.
        result.scanStatus = -2;

        if (getPhase() == ValidationPhase.SCAN_ID_BACK) {
            getResultHandler().recordBackResult(result);
            IncodeWelcome.getInstance().idBackResults().onNext(result);
        } else {
            getResultHandler().recordFrontResult(result);
            IncodeWelcome.getInstance().idFrontResults().onNext(result);
        }
    }

    /**
     * Publishes a cancelled document result
     */
    private void sendCancelledResult() {
        DocumentValidationResult result = new DocumentValidationResult(ResultCode.USER_CANCELLED);
        IncodeWelcome.getInstance().documentResults().onNext(result);

        // Address statements also publish empty OCR data, so listeners on ocrDataResults get a
        // value even on cancel.
        if (DocumentType.ADDRESS_STATEMENT.equals(getDocumentType())) {
            IncodeWelcome.getInstance().ocrDataResults().onNext(IncodeWelcome.OCRData.createEmpty());
        }
    }

    @Override
    public void showErrorMessage(int messageRes) {
        // Only logs the message resource id; nothing is shown to the user here.
        float scrollFriction = ViewConfiguration.getScrollFriction();
        short s = (short) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1);
        int i1 = 1979629255 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Timber.j(decodeString(s, i1,
                (byte) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                KeyEvent.keyCodeFromString("") - 17, -1449102944 - Color.rgb(0, 0, 0)).intern(), messageRes);
    }

    @Override
    public void showProgress() {
        finish();
    }

    @Override
    public void hideProgress() {
        // do nothing
    }

    @Override
    public void resetView() {
        // do nothing
    }

    @Override
    public void setProcessingState(FaceProcessingUtils.FaceProcessingState processingState) {

    }

    public ValidationPhase getPhase() {
        return presenter.getPhase();
    }

    public DocumentType getDocumentType() {
        return presenter.getDocumentType();
    }

    public IdScan.IdType getIdType() {
        return presenter.getIdType();
    }


    public IdCategory getIdCategory() {
        return presenter.getIdCategory();
    }

    public IdScan.AutocaptureUXMode getAutocaptureMode() {
        return presenter.getAutocaptureMode();
    }

    /**
     * Returns the scan session from the SDK component, the same object the EventTracker calls in
     * this class use.
     */
    public ScanSession getResultHandler() {
        return IncodeWelcome.getInstance().getComponent().getScanSession();
    }

    public Rect getPreviewRect() {
        return previewRect;
    }

    @Override
    public void showCountdown(long secondsToCapture) {
        // The countdown only freezes the border in the accent color; secondsToCapture is not used.
        if (mVignetteFlashingBorder != null) {
            mVignetteFlashingBorder.setColorAndFreeze(colorAccent);
        }
    }

    /**
     * Initialize a new validation
     */
    public void resetValidation() {
        presenter.resetValidation();
    }

    public void setPhase(ValidationPhase phase) {
        presenter.setPhase(phase);
    }

    public boolean isProcessing() {
        return presenter.isProcessing();
    }

    protected boolean hasPendingCapture() {
        return presenter.hasPendingCapture();
    }

    @Override
    public int getDisplayRotation() {
        // A fixed ROTATION_90, whatever the device's actual display rotation.
        return Surface.ROTATION_90;
    }

    @Override
    public void onFrame(byte[] frame) {
        // Frames reach the base class only while the presenter reports processing; all others are
        // dropped.
        if (isProcessing()) {
            super.onFrame(frame);
        }
    }

    @Override
    public void clearOverlay() {
        if (mVignetteFlashingBorder != null) {
            // Switches the border to the success color and unfreezes it, undoing the freeze from
            // showCountdown.
            mVignetteFlashingBorder.setColorAndUnfreeze(colorSuccess);
        }
    }

    @Override
    public void captureStill() {
        // The base capture runs first, then a camera event per phase and category is recorded
        // together with cameraEventData.
        super.captureStill();

        Event event = null;
        switch (getPhase()) {
            case SCAN_ID_FRONT:
                event = getIdCategory() == IdCategory.FIRST ? Event.CAMERA_FRONT_ID : Event.CAMERA_FRONT_SECOND_ID;
                break;
            case SCAN_ID_BACK:
                event = getIdCategory() == IdCategory.FIRST ? Event.CAMERA_BACK_ID : Event.CAMERA_BACK_SECOND_ID;
                break;
            case SCAN_PASSPORT:
                event = getIdCategory() == IdCategory.FIRST ? Event.CAMERA_PASSPORT : Event.CAMERA_SECOND_PASSPORT;
                break;
            default:
                break;
        }

        if (event != null) {
            EventTracker.trackCameraEvent(IncodeWelcome.getInstance().getComponent().getScanSession(), event, cameraEventData);
        }

        BaseValidationActivity activity = this;
        // A layout listener is registered on the preview manager after each still capture, so
        // later preview layouts call layoutPreview.
        previewManager.setLayoutListener((width, height, previewWidth, previewHeight) -> activity.layoutPreview(width, height, previewWidth, previewHeight));
    }

    private void layoutPreview(int width, int height, int previewWidth, int previewHeight) {
        // take the smaller of the preview-to-view ratios
        if (width * previewHeight < height * previewWidth) {
            previewScale = (float) previewHeight / height;
        } else {
            previewScale = (float) previewWidth / width;
        }

        scaledRect = RectUtils.scaleRect(previewRect, previewScale);

        if (mVignetteFlashingBorder != null) {
            // Both vignette views are stretched to the full reported size, and the border goes
            // back to white.
            mVignetteFlashingBorder.layout(0, 0, width, height);
            mVignetteFlashingBorder.setColor(colorWhite);
        }

        if (mVignette != null) {
            mVignette.layout(0, 0, width, height);
        }

        previewManager.getPreviewSize();
    }

    /**
     * Assigns every table that decodeString and decryptString read except shortTable, which
     * decodeString uses only when byteTable is null.
     */
    static void initKeyTables() {
        cipherKeys = new int[]{};
        keyOffset = -1979629211;
        byteTable = new byte[]{};
        stringOffset = 35;
        charBase = 1432325845;
    }

    /**
     * Decrypts an encoded string constant.
     */
    private static String decryptString(int[] data, int length) {
        // The cipher state in BlockCipher is static and shared, so the whole decode runs under its
        // lock. Each step reads two ints as one 64-bit block, so data must hold an even number of
        // ints, and keys must hold at least 18 entries. The block is split into 32-bit halves that
        // go through 16 rounds.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] output = new char[data.length << 1];
            // Works on a copy, so the keys handed to expandKey are not the stored cipherKeys
            // array.
            int[] keys = cipherKeys.clone();

            BlockCipher.index = 0;
            while (true) {
                int index = BlockCipher.index;
                if (index >= data.length) {
                    return new String(output, 0, length);
                }

                int word = data[index];
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                char c2 = block[2] = (char) (data[index + 1] >> 16);
                char c3 = block[3] = (char) data[index + 1];

                BlockCipher.left = (c0 << 16) + c1;
                BlockCipher.right = (c2 << 16) + c3;

                BlockCipher.expandKey(keys);

                // Each round XORs the left half with that round's key, XORs roundFunction of the
                // result into the right half, and swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.right = BlockCipher.roundFunction(BlockCipher.left ^= keys[round]) ^ BlockCipher.right;
                    int previousLeft = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = previousLeft;
                }

                // The final swap is undone, and the last two keys are XORed into the halves before
                // they are split back into four chars.
                int finalLeft = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = finalLeft;
                BlockCipher.right = finalLeft ^ keys[16];
                BlockCipher.left ^= keys[17];

                int left = BlockCipher.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = BlockCipher.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;

                BlockCipher.expandKey(keys);

                // Every two input ints yield four output chars, and only the first length chars
                // become the string, so length must be at most twice data.length.
                int position = BlockCipher.index;
                output[position << 1] = block[0];
                output[(position << 1) + 1] = block[1];
                output[(position << 1) + 2] = block[2];
                output[(position << 1) + 3] = block[3];

                BlockCipher.index = position + 2;
            }
        }
    }

    /**
     * Decodes an encoded string constant from the key tables.
     */
    private static String decodeString(short shift, int position, byte mask, int lengthOffset, int firstChar) {
        String decoded;
        // Shared DecodeBuffer state is static, so the decode holds its lock. The string length is
        // lengthOffset plus stringOffset; a sum of exactly -1 means the length is read from the
        // table at keyOffset + position instead.
        synchronized (DecodeBuffer.lock) {
            StringBuilder builder = new StringBuilder();
            int base = stringOffset;
            int length = lengthOffset + base;
            int lengthFromTable = 0;
            if (length == -1) {
                lengthFromTable = 1;
            }

            if (lengthFromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[keyOffset + position] + base);
                } else {
                    length = (short) (shortTable[keyOffset + position] + base);
                }
            }

            // A length of zero or less gives an empty string. Otherwise the first char is
            // firstChar plus charBase, and each later char is the previous char plus a table entry
            // that has shift added and is then XORed with mask.
            if (length > 0) {
                // The table is read backwards from this position, one entry per char after the
                // first; the extra 1 in the start position when the length came from the table
                // moves the start past that length entry.
                DecodeBuffer.readPos = position + length - 2 + keyOffset + lengthFromTable;
                builder.append(DecodeBuffer.current = (char) (firstChar + charBase));
                DecodeBuffer.previous = DecodeBuffer.current;
                DecodeBuffer.count = 1;

                while (DecodeBuffer.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[DecodeBuffer.readPos--];
                        DecodeBuffer.current = (char) (DecodeBuffer.previous + ((byte) (value + shift) ^ mask));
                    } else {
                        short value = shortTable[DecodeBuffer.readPos--];
                        DecodeBuffer.current = (char) (DecodeBuffer.previous + ((short) (value + shift) ^ mask));
                    }

                    builder.append(DecodeBuffer.current);
                    DecodeBuffer.previous = DecodeBuffer.current;
                    DecodeBuffer.count++;
                }
            }

            decoded = builder.toString();
        }

        return decoded;
    }

}
