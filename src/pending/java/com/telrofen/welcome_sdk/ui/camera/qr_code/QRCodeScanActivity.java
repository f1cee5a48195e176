/*
 * Runs the QR scanning camera screen: a full-screen preview with a square scan window drawn by a
 * vignette and a flashing border, plus status text, a help panel and a try-again button. The
 * injected presenter drives the screen by calling the view methods, chiefly showScanState, which
 * recolours the window and shows status or failure messages. A completed or totally failed
 * validation finishes the activity after a delay. A validation error instead leaves the screen
 * open until the user retries. Confirming exit publishes a USER_CANCELLED result on the SDK-wide
 * QR result subject before finishing.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.transition.TransitionManager;

import javax.inject.Inject;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.FlashingBorderView;
import com.telrofen.welcome_sdk.commons.ui.VignetteView;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.ResourceUtils;
import com.telrofen.welcome_sdk.results.QRScanResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity;
import com.telrofen.welcome_sdk.ui.camera.CameraPreviewType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.l;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import SharedState.DecodeState;
import timber.log.Timber;

/**
 * Onboard QR Scan screen. Shows a QR code scanner to scan a QR code.
 */
public class QRCodeScanActivity extends CameraActivity implements QRCodeScanView {

    @Nullable @BindView FlashingBorderView mVignetteFlashingBorder;
    @Nullable @BindView VignetteView mVignette;
    @BindView View scanWindowOverlay;
    @BindView View scanWindowBackground;

    @BindView Button btnNeedHelp;
    @BindView Button btnTryAgain;

    @BindView TextView tvStatus;
    @BindView TextView tvFeedbackTopMessage;

    @BindView ViewGroup qrScanHelp;

    @BindView ViewGroup modalScreensContainer;

    @BindColor(R.color.onboard_sdk_scanner_animation_color_success) int colorSuccess;
    @BindColor(R.color.onboard_sdk_scanner_animation_color_fail) int colorFail;
    @BindColor(R.color.onboard_sdk_scanner_animation_color_accent) int colorAccent;
    @BindColor(R.color.onboard_sdk_scanner_animation_color_white) int colorWhite;

    /**
     * Square scan window in screen pixels, computed once in setupScanWindow and shared by the
     * vignette and the flashing border.
     */
    private Rect scanRect;

    @Inject QrScanPresenter presenter;

    /**
     * Reports the natural orientation whatever the device rotation is.
     */
    @Override
    public int getDisplayRotation() {
        return Surface.ROTATION_0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection has to come first because setupActivity receives the presenter field, which is
        // null until inject runs.
        QRCodeScanActivityComponent.builder()
                .appComponent(IncodeWelcome.getInstance().getAppComponent())
                .qrScanViewModule(new QrScanViewModule(this))
                .build()
                .inject(this);
        super.setupActivity(savedInstanceState,presenter);
        // Views are bound before setupScanWindow, which dereferences the vignette and border
        // fields.
        ButterKnife.bind(this);
        setupScanWindow();
    }

    /**
     * Sets up the scan window rectangle, the vignette and the flashing border.
     */
    @CallSuper
    public void setupScanWindow() {
        // Example with a 1000 px wide, 2000 px high screen below Android Q: offsetX is 150 and the
        // side is 1000 - 300 = 700, so scanY is (2000 - 700) / 2 = 650 and the rect is (150, 650,
        // 850, 1350).
        final int offsetX = (int) (getScreenWidth() * 0.15);
        final int offsetY = getScreenWidth() - (offsetX * 2);
        final int offsetY2 = getScreenHeight();
        // From Android Q the status bar height is added before centring, so an 80 px bar moves the
        // window down to scanY 690 in the example above.
        int visiblePreview = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? (offsetY2 + ResourceUtils.getStatusBarHeight(getContext())) : offsetY2;
        // The max clamps the top to 0 when the visible height is shorter than the square's side.
        final int scanY = Math.max((visiblePreview - offsetY) / 2, 0);
        scanRect = new Rect(offsetX, scanY, getScreenWidth() - offsetX, offsetY + scanY);

        mVignette.setPaintColor(ContextCompat.getColor(this,R.color.onboard_sdk_qr_scan_vignette));

        // Dp values become pixels by density; at density 3 these are 46 and 27 px, because the
        // cast truncates 46.5.
        mVignette.setParams(scanRect, (int) (15.5f * getDensity()), (int) (9f * getDensity()));

        mVignetteFlashingBorder.setParams(scanRect, (int) (20f * getDensity()), (int) (4f * getDensity()), colorWhite);
    }

    /**
     * Close the help screen if it is shown, otherwise ask for exit confirmation.
     */
    @Override
    public void onBackPressed() {

        // A visible help panel takes back presses first, so back closes help rather than leaving
        // the screen.
        if (qrScanHelp.getVisibility() == View.VISIBLE) {
            onBtnHelpContinue();
        } else {
            showExitConfirmationDialog(this::onExitConfirmed);
        }
    }

    @OnClick
    public void onBtnNeedHelp() {
        presenter.onNeedHelp();
    }

    @OnClick
    public void onBtnHelpContinue() {
        presenter.onHelpClosed();
    }

    @Override
    public void showScanState(QRScanState scanState) {
        // Every state except NOT_OPERATIONAL first puts the feedback text in the top message view,
        // and NOT_OPERATIONAL writes its own text there instead.
        if (scanState != QRScanState.NOT_OPERATIONAL) {
            showQrScanFeedback();
        }
        switch (scanState) {
            case PROCESSING_TOO_DARK:
                Timber.a(decodeString("", 9 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L)).intern());
                break;

            case PROCESSING_BLURRED:
                Timber.a(decodeString("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 10).intern());
                break;

            case QR_DETECTED:
                Timber.a(decodeString("", 11 - Color.green(0)).intern());
                // A detected code turns the vignette to the window background colour and the
                // border to the accent colour until the screen is reset or finished.
                mVignette.setPaintColor(ContextCompat.getColor(this,R.color.onboard_sdk_BackgroundWindow));
                mVignetteFlashingBorder.setColor(colorAccent);
                break;

            case QR_VALIDATION_IN_PROGRESS:
                showProcessingStatus();
                break;

            case QR_VALIDATION_COMPLETED:
                // Success finishes the activity after 500 ms.
                showSuccess(createFinishAction());
                break;

            case QR_VALIDATION_TOTAL_FAILURE:
                // Total failure hides the try-again button and finishes after 1500 ms.
                showFailureThenRun(createFinishRunnable());
                break;

            case QR_VALIDATION_ERROR:
                // Plain errors keep the activity open and show try-again, which leads to
                // resetScanWindow.
                showFailure(true);
                break;

            case NOT_OPERATIONAL:
                showNotOperationalMessage();
                break;
        }
    }

    @NonNull
    private Runnable createFinishRunnable() {
        return this::finishActivity;
    }

    public void finishActivity() {
        finish();
    }

    @NonNull
    private Runnable createFinishAction() {
        final Runnable action = this::finishActivity;
        return action;
    }

    @Override
    public boolean isTorchEnabled() {
        return false;
    }

    @Override
    public CameraPreviewType getPreviewType() {
        return CameraPreviewType.FULLSCREEN;
    }

    @Override
    public int getPreviewHeight() {
        return 200;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The launching intent reaches the presenter only after the base class finishes
        // initialising.
        passIntentToPresenter();
    }

    private void passIntentToPresenter() {
        presenter.onNewIntent(getIntent());
    }

    @Override
    public void captureStill() {
        super.captureStill();

        // The overlay and its background are sized to the vignette's window, and top-left margins
        // place them over it.
        final ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(
                mVignette.getVignetteWidth(), mVignette.getVignetteHeight());
        params.setMargins(mVignette.getVignetteX(), mVignette.getVignetteY(), 0, 0);

        scanWindowOverlay.setLayoutParams(params);
        scanWindowBackground.setLayoutParams(params);
        // Each later layout change re-lays out the vignette views at the new size and returns the
        // window to its idle white look.
        LayoutChangeObserver.setOnLayoutChangedListener((width, height, oldWidth, oldHeight) -> layoutVignette(width, height, oldWidth, oldHeight));
    }

    private void layoutVignette(int width, int height, int oldWidth, int oldHeight) {
        if (mVignette != null) {
            mVignette.layout(0, 0, width, height);
        }
        if (mVignetteFlashingBorder != null) {
            mVignetteFlashingBorder.layout(0, 0, width, height);
        }
        // Resetting to white here clears any success, fail or accent colour left over from an
        // earlier state.
        mVignetteFlashingBorder.setColor(colorWhite);
        scanWindowOverlay.setBackgroundResource(R.drawable.onboard_sdk_qr_code_overlay_white);
        scanWindowBackground.setBackgroundResource(0);
    }

    /**
     * An helper to cancel the scanner.
     */
    @Override
    public void cancelScan() {
        // Emits on the subject shared through IncodeWelcome, so listeners outside this activity
        // receive the cancellation.
        IncodeWelcome.getInstance().getQrScanResultSubject().onNext(new QRScanResult(ResultCode.USER_CANCELLED));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hide status and reset the scan window overlay.
     */
    private void hideStatusAndOverlay() {
        // INVISIBLE keeps the status view's space in the layout, so other views do not move when
        // it is hidden.
        tvStatus.setVisibility(View.INVISIBLE);
        scanWindowOverlay.setBackgroundResource(R.drawable.onboard_sdk_qr_code_overlay_white);
        scanWindowBackground.setBackgroundResource(0);
    }

    /**
     * Show success, then run the action after a delay.
     *
     * @param runnable action to run
     */
    private void showSuccess(Runnable runnable) {
        showStatusMessage(R.string.onboard_sdk_qr_scan_success);
        // The subscription's callback calls runDelayedRunnable with the runnable, and that method
        // ignores the emitted Long.
        mVignetteFlashingBorder.setColor(colorSuccess);
        l.d0(500L, TimeUnit.MILLISECONDS)
                .X(Schedulers.c())
                .L(AndroidSchedulers.mainThread())
                .T(aLong -> runDelayedRunnable(runnable, aLong));
    }

    /**
     * Show failure but run a runnable.
     *
     * @param runnable runnable to run after the failure state
     */
    private void showFailureThenRun(Runnable runnable) {
        // False hides try-again, because this path ends the activity instead of letting the user
        // retry.
        showFailure(false);
        l.d0(1500L, TimeUnit.MILLISECONDS)
                .X(Schedulers.c())
                .L(AndroidSchedulers.mainThread())
                .T(aLong -> runDelayedRunnableOnce(runnable, aLong));
    }

    /**
     * Show a failure state in UI.
     */
    private void showFailure(boolean showTryAgain) {
        showStatusMessage(R.string.onboard_sdk_qr_scan_failed);
        // Runs after showStatusMessage, which sets the default text colour, so the destructive
        // colour overrides it.
        tvStatus.setTextColor(ContextCompat.getColor(this,R.color.onboard_sdk_state_destructive));
        mVignetteFlashingBorder.setColor(colorFail);

        if (showTryAgain) {
            btnTryAgain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show a not-operational message to the user.
     */
    private void showNotOperationalMessage() {
        tvFeedbackTopMessage.setText(R.string.onboard_sdk_qr_scan_not_operational);
        tvFeedbackTopMessage.setTextColor(ContextCompat.getColor(this,R.color.onboard_sdk_state_destructive));
        tvFeedbackTopMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProcessingState(FaceProcessingUtils.FaceProcessingState faceProcessingState) {
        // Processing states are not used by this scanner.
    }

    /**
     * Show processing to the user.
     */
    private void showProcessingStatus() {
        showStatusMessage(R.string.onboard_sdk_qr_scan_processing);
    }

    /**
     * Show a status message and darken the scan window overlay.
     */
    private void showStatusMessage(int messageResId) {
        tvStatus.setText(messageResId);
        tvStatus.setTextColor(ContextCompat.getColor(this,R.color.onboard_sdk_TextColorDefault));
        tvStatus.setVisibility(View.VISIBLE);
        // The window turns dark while a message shows, and hideStatusAndOverlay restores the white
        // overlay and clears the background.
        scanWindowOverlay.setBackgroundResource(R.drawable.onboard_sdk_qr_code_overlay_black);
        scanWindowBackground.setBackgroundResource(R.color.onboard_sdk_BackgroundWindow);
    }

    @Override
    public void showLoading(boolean isLoading) {
        TransitionManager.beginDelayedTransition(modalScreensContainer);
        // The flag only controls help panel visibility, and the transition animates the change
        // inside the modal container.
        qrScanHelp.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCameraEnabled(boolean enabled) {
        btnNeedHelp.setEnabled(enabled);
        // GONE removes the help button from the layout while the camera is disabled.
        btnNeedHelp.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Set the QR scan layout.
     */
    @Override
    public void setScanLayout() {
        setContentView(R.layout.onboard_sdk_activity_qr_scan);
    }

    @Override
    public String getScreenTag() {
        return decodeString("", 10 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern();
    }

    /**
     * Handle exit confirmation.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        cancelScan();
        finish();
    }

    /**
     * When the user clicks on 'try again', reset the scan state to make it
     * possible to scan a new QR code.
     */
    @OnClick
    public void onBtnTryAgainClicked() {
        // The button is hidden before the reset so it cannot be pressed twice during one retry.
        btnTryAgain.setVisibility(View.INVISIBLE);
        resetScanWindow();
    }

    /**
     * Reset the scan state.
     */
    private void resetScanWindow() {
        // Undoes what QR_DETECTED and the failure states changed, then lets the presenter switch
        // the view back for a new scan.
        mVignette.setPaintColor(ContextCompat.getColor(this,R.color.onboard_sdk_qr_scan_vignette));
        mVignetteFlashingBorder.setColor(colorWhite);
        hideStatusAndOverlay();
        // The presenter is told last, after the window is back in its idle look.
        presenter.toggleView();
    }

    /**
     * Is used for delayed logic.
     */
    private static void runDelayedRunnable(Runnable runnable, Long aLong) throws Exception {
        runnable.run();
    }

    /**
     * Is used for  delayed logic.
     */
    private static void runDelayedRunnableOnce(Runnable runnable, Long aLong) throws Exception {
        runnable.run();
    }


    /**
     * Four constants mixed into each round of decodeString: V and W into the first char's update,
     * X and Y into the second's.
     */
    private static int decryptKeyV = 0x8b98;
    private static int decryptKeyW = 0xc11f;
    private static int decryptKeyX = 0x1126;
    private static int decryptKeyY = 0xbc26;

    /**
     * Works on the input two chars at a time: each pair goes through 16 rounds, each subtracting a
     * mix of the other char, its shifts and two key constants. char arithmetic wraps modulo 65536.
     * The output is cut to the requested length.
     */
    private static String decodeString(String s, int length) {
        char[] chars = null;
        if (s != null) {
            chars = s.toCharArray();
        }

        // DecodeState.index is a shared static used as the loop cursor, so the lock keeps
        // concurrent calls from moving each other's position.
        synchronized (DecodeState.lock) {
            char[] result = new char[chars.length];
            DecodeState.index = 0;
            char[] front = new char[2];
            while (DecodeState.index < chars.length) {
                front[0] = chars[DecodeState.index];
                // Reads index + 1, so the input has to hold an even number of chars.
                front[1] = chars[DecodeState.index + 1];
                int sum = 58224;
                for (int i = 0; i < 16; i++) {
                    front[1] -= (front[0] + sum) ^ ((front[0] << 4) + decryptKeyX) ^ ((front[0] >>> 5) + decryptKeyY);
                    front[0] -= (front[1] + sum) ^ ((front[1] << 4) + decryptKeyV) ^ ((front[1] >>> 5) + decryptKeyW);
                    // The round value starts at 58224 and drops by 40503 each round; int
                    // arithmetic lets it go negative.
                    sum -= 40503;
                }

                result[DecodeState.index] = front[0];
                result[DecodeState.index + 1] = front[1];
                DecodeState.index += 2;
            }
            return new String(result, 0, length);
        }
    }

    /**
     * Show status for QR being detected and being processed.
     */
    private void showQrScanFeedback() {
        tvFeedbackTopMessage.setText(R.string.onboard_sdk_qr_scan_feedback_top);
        // Uses the inverted text colour, unlike the destructive colour that
        // showNotOperationalMessage puts on the same view.
        tvFeedbackTopMessage.setTextColor(ContextCompat.getColor(this,R.color.onboard_sdk_TextColorInverted));
        tvFeedbackTopMessage.setVisibility(View.VISIBLE);
    }
}
