/*
 * A detect presenter: the per-card capture logic a capture page runs. The page attaches itself
 * (host) and its view (page), then starts and stops detection, hands each analysed preview frame
 * to onDetectResult and the shutter to takePhoto. Subclasses decide what a frame means; the base
 * keeps the page links, the detect types and the card's algorithm type, and ends the card with an
 * error through the host.
 */
package com.didi.safety.onesdk.business.detect;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.ui.DialogHelper;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.json.JSONObject;

import scan.ScanArea;

public abstract class BasePresenter implements DetectHelper, DetectController {
    protected DetectHost host;
    private DetectView page;
    /** The engine's detect types for this presenter; empty until a subclass sets them. */
    protected int[] detectTypes = new int[0];
    private boolean started;

    @Override
    public void attach(DetectHost host, DetectView page) {
        this.host = host;
        this.page = page;
    }

    public DetectView getPage() {
        return page;
    }

    /** The hosting page, in the role the strategies use: the card's settings and frame geometry. */
    public DetectHost getBusiness() {
        return host;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        onDetectStart();
    }

    public void stop() {
        if (started) {
            started = false;
            onDetectStop();
        }
    }

    /** The shutter: any pending hint is dropped first. */
    public void takePhoto() {
        cancelHint();
        onTakePhoto();
    }

    public void finishWithError(ErrorCode errorCode, JSONObject data) {
        stop();
        if (host != null) {
            host.finishWithError(errorCode, data);
        }
    }

    // ---- the page, as the business's controllers reach it through the presenter

    public BuryPoint getBuryPoint() {
        return host.getTracker();
    }

    public DialogHelper getDialogHelper() {
        return host.getDialogHelper();
    }

    public DiSafetyLoading getLoading() {
        return host.getLoading();
    }

    public GuideResponseResult.Card getCurrentCard() {
        return host.getConfig();
    }

    public int getCurrentCardIndex() {
        return host.getCurrentCardIndex();
    }

    public void showFragment(Fragment fragment) {
        host.showFragment(fragment);
    }

    public ScanArea getScanArea() {
        return host.getScanArea();
    }

    public void refreshView() {
        host.refreshView();
    }

    /** Whether the upload is the whole preview frame rather than the detected card; the base: no. */
    public boolean isWholeCamera() {
        return false;
    }

    public int[] getDetectTypes() {
        return detectTypes;
    }

    protected DetectModel[] getDetectModels() {
        return new DetectModel[0];
    }

    /** The detector's algorithm for this card: the card's own type. */
    public int getAlgoType(GuideResponseResult.Card card) {
        return card == null ? 0 : card.algoType;
    }

    public boolean isTimedOut() {
        return false;
    }

    /** Attempts allowed for one card; 0: no limit set by this presenter. */
    public int getMaxAttempts() {
        return 0;
    }

    /** The captured image as it is uploaded. */
    protected Bitmap getCaptureBitmap() {
        return null;
    }

    /** The captured image as the confirmation page shows it. */
    protected Bitmap getDisplayBitmap() {
        return getCaptureBitmap();
    }

    /** An image that replaces the capture (a picture from the album). */
    protected void setOverrideBitmap(Bitmap bitmap) {
    }

    public void onDetectResult(DetectResultBean result, byte[] frame, int width, int height) {
        onDetectFrame(result, frame, width, height);
    }

    protected void onDetectStart() {
        onStartDetect();
    }

    protected void onDetectStop() {
        onStopDetect();
    }

    protected void onTakePhoto() {
    }

    protected void cancelHint() {
    }

    // ---- the face form: a presenter on a face capture page (DetectPage), which feeds it the
    // engine's result of each frame (onDetectFrame) between onStartDetect and onStopDetect.

    /** The face capture page this presenter runs on. */
    protected DetectPage detectView;

    public void attachPage(DetectPage page, BaseDetectView view) {
        this.detectView = page;
    }

    /** The page as the presenter drives it (screen colour, edges, loading). */
    public com.didi.safety.onesdk.business.DetectController getDetectController() {
        return detectView;
    }

    /** The run's page presenter (progress, models, tracking). */
    public com.didi.safety.onesdk.business.BasePresenter getPresenter() {
        return detectView;
    }

    /** The capture ends the run with this result. */
    protected void notifyResult(ErrorCode errorCode, JSONObject data) {
        stop();
        if (detectView != null) {
            detectView.onResult(errorCode, data);
        }
    }

    public void onDetectFrame(DetectResultBean bean, byte[] frame, int width, int height) {
    }

    protected void onStartDetect() {
    }

    protected void onStopDetect() {
    }

    /** Where the card lies on the frame (0: as the guide says). */
    public int getCardPosition(GuideResponseResult.Card card) {
        return 0;
    }

    public int getDetectMode() {
        return 0;
    }

    public boolean isSkipOffset() {
        return true;
    }

    public boolean isSimpleMode() {
        return false;
    }

    public boolean shouldShowPreview() {
        return true;
    }

    public boolean isAutoFocusEnabled() {
        return false;
    }
}
