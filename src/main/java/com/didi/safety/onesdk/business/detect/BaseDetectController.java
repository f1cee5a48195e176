/*
 * The controller of a card's capture page. It builds the page's view, hands the card's detect
 * presenter itself as host and page and starts the preview: it loads the detection engine with the
 * presenter's models and, once it is up, opens the camera and feeds each preview frame's detection
 * to the presenter. An engine that does not load ends the card with DETECT_FAIL (the page's own
 * failure path; this build has no native engine); a page working on an album picture skips the
 * preview. It turns the view's taps into the capture's steps (shutter,
 * torch, close, confirm or recapture), keeps the capture for upload and confirmation, and ends the
 * card through the business: a completed card goes to the business as a result, an error or a
 * close ends the run.
 */
package com.didi.safety.onesdk.business.detect;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.ui.DialogHelper;
import com.didi.safety.onesdk.ui.dialog.DialogButtonListener;
import com.didi.safety.onesdk.util.BitmapUtil;
import com.didichuxing.alphaonesdk.AlphaDetectEngine;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import callback.HintCallback;
import callback.RecordCallback;
import callback.TakePhotoCallback;
import capture.CaptureCallback;
import capture.PhotoCapture;
import recorder.RecordCallback.RecordResult;
import safety.callback.CaptureCallback.CaptureResult;
import scan.ScanArea;
import scan.ScanFrame;

/**
 * One object plays four roles for a card's capture: presenter to the page's view, host and page to
 * the BasePresenter, and receiver of the view's taps. Because of that, the presenter's calls back
 * (buildResult, refreshView, showConfirmPage) and the view's taps all land on the same fields
 * (captureDone, capturedResult, attempts).
 */
public class BaseDetectController implements DetectPresenter, DetectHost, DetectView, DetectCallback2 {
    protected final FragmentActivity activity;
    protected final ScanFrame scanFrame;
    protected final BasePresenter presenter;
    protected final BaseBusiness<?, ?> business;
    public BaseDetectView detectView;
    protected final PreviewController previewController = new PreviewController();
    private DiSafetyLoading loading;
    /**
     * Counts started attempts: start adds the first and each onRetry adds one. canRetry compares
     * it with the presenter's maximum.
     */
    private int attempts;
    private boolean captureDone;
    private JSONObject capturedResult;
    private boolean soundOn = true;

    public BaseDetectController(FragmentActivity activity, ScanFrame scanFrame, DetectHelper presenter,
                                BaseBusiness<?, ?> business) {
        this.activity = activity;
        this.scanFrame = scanFrame;
        // The helper passed in must be a BasePresenter, or this cast throws ClassCastException.
        this.presenter = (BasePresenter) presenter;
        this.business = business;
    }

    // ---- DetectPresenter

    /** The page's view is built (set as the activity's content) and filled from the card. */
    @Override
    public void attachView(DetectView view) {
        // Any other view is ignored and detectView stays null. The view calls below check for
        // null, so the capture then runs without page updates.
        if (!(view instanceof BaseDetectView)) {
            return;
        }
        // The card comes from business.config and is dereferenced right away, so the business must
        // have its card set before the view is attached.
        GuideResponseResult.Card card = getConfig();
        detectView = (BaseDetectView) view;
        // init must come first so the view is wired to this controller before the card's texts,
        // colour and torch switch are applied.
        detectView.init(activity, this);
        detectView.bindCard(card, hasAlgoModels());
        detectView.applyViewColor(card.viewColor);
        detectView.setDetectTitleText(card.cardImgDesc);
        detectView.setCertificateTypeRequire(card.cardImgDesc);
        detectView.setRequireTitle(card.hintWritingTitle);
        detectView.setRequireDetail(card.hintWriting);
        detectView.showTorchControl(card.flashlightSwitch);
        // The page opens in the capture state, not the confirm panel; refreshView later switches
        // it to confirm mode.
        detectView.setCaptureConfirmMode(false);
    }

    @Override
    public void start() {
        // The presenter gets this object as both host and view before it is bound and before any
        // preview frame can reach onDetectResult.
        presenter.attach(this, this);
        business.getDetectManager().bind(presenter, previewController);
        // Counts this first attempt. With a maximum of 3, start makes 1 and two onRetry calls make
        // 3, after which canRetry is false: three attempts in all.
        attempts++;
        startPreview();
        // startPreview may already have ended the run through onError (engine failed to load), so
        // the presenter is started only while the business is still running.
        if (!business.isFinished()) {
            presenter.start();
        }
    }

    @Override
    public void release() {
        presenter.stop();
        previewController.close();
        getDialogHelper().dismiss();
        // loading is created lazily by getLoading, so it is null unless something asked for it.
        if (loading != null) {
            loading.dismiss();
        }
    }

    // ---- the page's steps

    /**
     * Live detection: the engine is loaded with the presenter's models (a card from the album
     * needs none); an engine that does not load ends the card with DETECT_FAIL.
     */
    public void startPreview() {
        // A page working on an album picture returns before loading the engine, so no camera is
        // opened.
        if (isAlbumMode()) {
            return;
        }
        // A failed engine load reaches business.finishWithError with DETECT_FAIL through onError.
        if (!AlphaDetectEngine.getInstance().init(activity, presenter.getDetectModels())) {
            onError(ErrorCode.DETECT_FAIL);
            return;
        }
        previewController.setPaused(false);
        // Each preview frame is detected synchronously inside the camera callback. The raw NV21
        // buffer and its size are then handed to the presenter together with the engine's result.
        previewController.open((nv21, width, height) -> {
            DetectResultBean result = AlphaDetectEngine.getInstance().detect(nv21, height, width, null, 0, null, 0);
            presenter.onDetectResult(result, nv21, width, height);
        });
    }

    /** Whether the card is captured by detection (it has algorithm models). */
    public boolean hasAlgoModels() {
        // isAutoCapture returns this same flag, so a card without models is taken by hand.
        return getConfig().algoModelSwitch;
    }

    public String getPageName() {
        return "detectpg";
    }

    /**
     * Always false here, so this page always previews live. An album page overrides it to skip
     * startPreview and to mark its capture fromAlbum.
     */
    protected boolean isAlbumMode() {
        return false;
    }

    public boolean isCaptureDone() {
        return captureDone;
    }

    public JSONObject getCapturedResult() {
        return capturedResult;
    }

    public boolean hasResult() {
        // Only onComplete sets the result; onRetry and showConfirmPage clear it again.
        return capturedResult != null;
    }

    public FlowHost getFlowHost() {
        return business;
    }

    public DialogHelper getDialogHelper() {
        // Dialogs and tracking come from the business's session, so they belong to the run rather
        // than to this page.
        return business.getSession().getDialogHelper();
    }

    public BuryPoint getBuryPoint() {
        return business.getSession().getBuryPoint();
    }

    /** A capture to confirm is shown: its image on the confirm panel. */
    public void onDetected(DetectResult result) {
        // The capture counts as done even when there is no image to show.
        captureDone = true;
        if (detectView != null && result != null && result.image != null) {
            detectView.showExampleImage(result.image);
        }
    }

    /** A picked picture replaces the capture and is shown. */
    public void showAlbumImage(Bitmap bitmap) {
        presenter.setOverrideBitmap(bitmap);
        if (detectView != null && bitmap != null) {
            detectView.showExampleImage(bitmap);
        }
    }

    public void onEditModeChanged(boolean isEditing) {
        if (detectView != null) {
            detectView.setEditing(isEditing);
        }
    }

    public boolean isFlashlightOn() {
        return previewController.isTorchOn();
    }

    public void setFlashlight(boolean on) {
        previewController.setTorch(on);
    }

    public void onFlashlightClick() {
        getBuryPoint().trackFlashlightClick();
        // The new state is derived from the camera's torch, not from a field here, so the icon
        // follows what the camera reports.
        boolean on = !isFlashlightOn();
        setFlashlight(on);
        if (detectView != null) {
            detectView.setFlashlightState(on);
        }
    }

    /** Stops a recording; this page records no clip, so the capture gets none. */
    public void stopRecord(CaptureCallback callback) {
        getBuryPoint().trackRecordStop();
        // No clip exists on this page, so the callback is answered at once with an empty file
        // list.
        RecordResult result = new RecordResult();
        result.files = new ArrayList<>();
        callback.onCaptured(result);
    }

    /** Asks whether to leave the capture: stay, or leave (onExit). */
    protected void onShowRetryDialog(DialogButtonListener stay, DialogButtonListener leave) {
        // The stay listener goes first and the leave listener second; onCloseClick passes a no-op
        // to stay and onExit to leave.
        getDialogHelper().showDialog(stay, leave, null,
                OneSdkManager.getLocalizedString(R.string.safety_onesdk_cancel),
                OneSdkManager.getLocalizedString(R.string.safety_onesdk_continue),
                OneSdkManager.getLocalizedString(R.string.safety_onesdk_cancel));
    }

    /** The page leaves the capture state it was in for a new attempt. */
    protected void resetCapture() {
        if (detectView != null) {
            detectView.setCaptureConfirmMode(false);
        }
    }

    /** Captures the card again. */
    public void onRetry() {
        // canRetry is not checked here. The attempt is counted and the kept capture dropped, then
        // the presenter is stopped before it is started again so it begins from a clean state.
        attempts++;
        captureDone = false;
        capturedResult = null;
        resetCapture();
        presenter.stop();
        presenter.start();
    }

    /** Uploads the capture shown for confirmation. */
    public void onContinue() {
        onComplete();
    }

    protected void onExit() {
        // A user cancel ends the run through business.exit, while errors go through
        // business.finishWithError.
        business.exit(ErrorCode.USER_CANCEL, null);
    }

    protected void onError(ErrorCode error) {
        business.finishWithError(error, null);
    }

    protected void onComplete() {
        // The result is stored before it goes to the business, so hasResult is already true while
        // the business handles it.
        capturedResult = buildResult();
        business.onComplete(capturedResult);
    }

    // ---- DetectHost

    @Override
    public GuideResponseResult.Card getConfig() {
        return business.config;
    }

    @Override
    public JSONObject buildResult() {
        JSONObject result = new JSONObject();
        try {
            result.put("cardName", getConfig().cardName);
            result.put("cardIndex", business.getCurrentCardIndex());
            result.put("timedOut", presenter.isTimedOut());
        } catch (JSONException ignored) {
            // the keys are plain
        }
        // The picture does not go into the JSON. It is placed on the business's CaptureHelper
        // result along with whether it came from the album, and the JSON carries only the card's
        // name, index and timeout flag.
        Bitmap image = presenter.getCaptureBitmap();
        if (image != null) {
            com.didi.safety.onesdk.business.detect.CaptureHelper.CaptureResult capture =
                    business.getCaptureHelper().getCaptureResult();
            capture.image = image;
            capture.fromAlbum = isAlbumMode();
        }
        return result;
    }

    @Override
    public boolean canRetry() {
        int max = presenter.getMaxAttempts();
        // A maximum of zero or less means attempts are unlimited.
        return max <= 0 || attempts < max;
    }

    @Override
    public BuryPoint getTracker() {
        return getBuryPoint();
    }

    @Override
    public Bitmap cropBitmap(Bitmap bitmap) {
        // The bitmap is returned unchanged if it is null, if there is no view, or if the surface
        // is not laid out yet.
        if (bitmap == null || detectView == null || detectView.getSurfaceWidth() <= 0 || detectView.getSurfaceHeight() <= 0) {
            return bitmap;
        }
        float sx = bitmap.getWidth() / (float) detectView.getSurfaceWidth();
        float sy = bitmap.getHeight() / (float) detectView.getSurfaceHeight();
        ScanArea area = getScanArea();
        if (area == null) {
            return bitmap;
        }
        // Maps the scan area from surface pixels to bitmap pixels. With a 1080x1920 bitmap on a
        // 540x960 surface, sx = sy = 2, so an area of 40,200 to 500,500 crops 80,400 to 1000,1000.
        return BitmapUtil.crop(bitmap, area.left * sx, area.top * sy, area.right * sx, area.bottom * sy);
    }

    @Override
    public void playSuccessAnimation(Animator.AnimatorListener listener) {
        if (detectView != null) {
            detectView.playSuccessAnimation(1000, listener);
        } else {
            // Without a view, the listener is ended at once with a null animator so the capture
            // flow still goes on.
            listener.onAnimationEnd(null);
        }
    }

    /** This page records no clip: the recording ends at once without files. */
    @Override
    public void startRecord(RecordCallback callback) {
        // Both callbacks run synchronously, one after the other; the finish carries no files.
        callback.onStartRecord();
        CaptureResult result = new CaptureResult();
        result.files = new ArrayList<>();
        callback.onRecordFinished(result);
    }

    @Override
    public void takePhoto(TakePhotoCallback callback) {
        previewController.takePicture(jpeg -> {
            PhotoCapture.PhotoResult result = new PhotoCapture.PhotoResult();
            result.data = jpeg;
            com.didi.safety.onesdk.business.detect.CaptureHelper.CaptureResult capture =
                    business.getCaptureHelper().getCaptureResult();
            // The photo is marked as a manual upload. A null JPEG leaves any earlier image on the
            // capture result in place.
            capture.manualUpload = true;
            if (jpeg != null) {
                capture.image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            }
            callback.onPhotoTaken(result);
        });
    }

    @Override
    public void showHint(HintCallback callback) {
        if (detectView != null) {
            detectView.setCameraControlVisible(true);
        }
        // The camera controls are shown and the hint is always answered with true.
        callback.onHint(true);
    }

    @Override
    public void showTip(String tip, int code) {
        // The code is not used here; only the tip text reaches the view.
        if (detectView != null) {
            detectView.setTipText(tip);
        }
    }

    /** The box, in frame pixels, lies inside the scan rectangle scaled to the frame. */
    @Override
    public boolean isInsideFrame(int width, int height, float x1, float y1, float x2, float y2) {
        float[] rect = frameRect(width, height);
        // All four box edges must lie within the rectangle, not just overlap it. With a rectangle
        // of 100,100 to 1100,600, a box of 200,150 to 800,550 is inside.
        return x1 >= rect[0] && y1 >= rect[1] && x2 <= rect[2] && y2 <= rect[3];
    }

    @Override
    public float getAreaRatio(int width, int height, float x1, float y1, float x2, float y2) {
        float[] rect = frameRect(width, height);
        float area = (rect[2] - rect[0]) * (rect[3] - rect[1]);
        // The box area is a fraction of the rectangle's area. For that same pair, 600*400 /
        // (1000*500) = 0.48. abs makes the order of the corners irrelevant, and a degenerate
        // rectangle gives 0 instead of dividing by zero.
        return area <= 0 ? 0 : Math.abs((x2 - x1) * (y2 - y1)) / area;
    }

    /** The scan rectangle in frame pixels; without a laid-out view, the whole frame. */
    private float[] frameRect(int width, int height) {
        ScanArea area = getScanArea();
        if (area == null || area.viewWidth <= 0 || area.viewHeight <= 0) {
            // Without a scan area or a laid-out surface, the whole frame counts as the scan
            // rectangle.
            return new float[]{0, 0, width, height};
        }
        // Scales view coordinates to frame coordinates. A 720-pixel-wide frame under a
        // 360-pixel-wide view gives sx = 2.
        float sx = width / area.viewWidth;
        float sy = height / area.viewHeight;
        return new float[]{area.left * sx, area.top * sy, area.right * sx, area.bottom * sy};
    }

    @Override
    public DiSafetyLoading getLoading() {
        if (loading == null) {
            loading = new DiSafetyLoading(activity);
        }
        return loading;
    }

    @Override
    public int getCurrentCardIndex() {
        return business.getCurrentCardIndex();
    }

    @Override
    public void showFragment(Fragment fragment) {
        if (detectView != null && detectView.getRoot() != null) {
            View container = detectView.findView(detectView.getLayoutContainerId());
            if (container != null) {
                // The fragment replaces whatever is in the view's layout container.
                // commitAllowingStateLoss lets the commit go through even after the activity has
                // saved its state, instead of throwing.
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(container.getId(), fragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public ScanArea getScanArea() {
        // No detect rectangle means no scan area; cropBitmap and frameRect then fall back to the
        // whole image.
        if (detectView == null || detectView.getDetectRect() == null) {
            return null;
        }
        int[] surface = new int[2];
        int[] rect = new int[2];
        detectView.getSurfaceLocation(surface);
        detectView.getDetectRectLocation(rect);
        ScanArea area = new ScanArea();
        // Subtracting the two locations makes the rectangle relative to the camera surface. With
        // the surface at 0,100 and the rectangle at 40,300 and 460x300 in size, the area is 40,200
        // to 500,500.
        area.left = rect[0] - surface[0];
        area.top = rect[1] - surface[1];
        area.right = area.left + detectView.getDetectRectWidth();
        area.bottom = area.top + detectView.getDetectRectHeight();
        area.viewWidth = detectView.getSurfaceWidth();
        area.viewHeight = detectView.getSurfaceHeight();
        return area;
    }

    @Override
    public void refreshView() {
        if (detectView != null) {
            Bitmap image = presenter.getDisplayBitmap();
            if (image != null) {
                detectView.showExampleImage(image);
            }
            // Confirm mode is switched on even when the presenter has no bitmap to show.
            detectView.setCaptureConfirmMode(true);
        }
    }

    @Override
    public void finishWithError(ErrorCode errorCode, JSONObject data) {
        // The data argument is dropped; only the code reaches the business.
        onError(errorCode);
    }

    // ---- DetectView (the presenter's page: the view, with the capture kept here)

    @Override
    public GuideResponseResult.Card getCard() {
        return getConfig();
    }

    @Override
    public boolean isAutoCapture() {
        return hasAlgoModels();
    }

    @Override
    public void setCaptureButtonVisible(boolean visible) {
        if (detectView != null) {
            detectView.setCaptureButtonVisible(visible);
        }
    }

    @Override
    public void setFrameVisible(boolean visible) {
        if (detectView != null) {
            detectView.setFrameVisible(visible);
        }
    }

    @Override
    public void setFrameUrl(String url) {
        if (detectView != null) {
            detectView.setFrameUrl(url);
        }
    }

    @Override
    public void setOutlineUrl(String url) {
        if (detectView != null) {
            detectView.setOutlineUrl(url);
        }
    }

    @Override
    public void setStatusImage(android.net.Uri uri) {
        if (detectView != null) {
            detectView.setStatusImage(uri);
        }
    }

    @Override
    public void showConfirmPage() {
        // A stored result from an earlier upload is cleared, and onDetected marks the capture done
        // and shows the presenter's display bitmap.
        capturedResult = null;
        onDetected(new DetectResult(presenter.getDisplayBitmap(), null));
        if (detectView != null) {
            detectView.showConfirmPage();
        }
    }

    // ---- DetectCallback2 (the view's taps)

    @Override
    public void onCloseClick() {
        // Staying does nothing; leaving cancels the run with USER_CANCEL.
        onShowRetryDialog(() -> { }, this::onExit);
    }

    @Override
    public void onTitleRightClick() {
        if (detectView != null) {
            detectView.setCaptureRequireVisible(true);
        }
    }

    @Override
    public void onVolumeClick() {
        // The flag is flipped here and passed to the view's volume control.
        soundOn = !soundOn;
        if (detectView != null) {
            detectView.setVolumeOn(soundOn);
        }
    }

    @Override
    public void onTorchClick() {
        onFlashlightClick();
    }

    @Override
    public void onDetectRectClick() {
        if (detectView != null) {
            detectView.setFocusIconVisible(true);
        }
    }

    @Override
    public void onRequireCloseClick() {
        if (detectView != null) {
            detectView.setCaptureRequireVisible(false);
        }
    }

    @Override
    public void onBigImageClick() {
        if (detectView != null) {
            Bitmap image = presenter.getDisplayBitmap();
            if (image != null) {
                detectView.showBigImage(image);
            }
            detectView.setBigImageContainerVisible(true);
        }
    }

    @Override
    public void onCloseBigImageClick() {
        if (detectView != null) {
            detectView.setBigImageContainerVisible(false);
        }
    }

    @Override
    public void onUploadClick() {
        onContinue();
    }

    @Override
    public void onRecaptureClick() {
        onRetry();
    }

    @Override
    public void onCameraControlClick() {
        // The manual shutter goes through the presenter rather than straight to the camera.
        presenter.takePhoto();
    }
}
