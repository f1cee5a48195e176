/*
 * Connects the base detect controller to a HorizontalDetectView and forwards retry visibility,
 * title, tip, toast, loading and custom-view calls to it; until a view of that type is attached,
 * those calls do nothing. Two optional Runnables replace the default onRetry and onContinue
 * behaviour while they are set, and resetCapture clears both. Once isResultShown is true, exit,
 * error and completion go to the flow host instead of the base class, which either returns to the
 * guide step or finishes the flow.
 */
package com.didichuxing.security.globalOcr;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.business.detect.BaseDetectController;
import com.didi.safety.onesdk.business.detect.DetectHelper;
import com.didi.safety.onesdk.business.detect.DetectView;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.ui.dialog.DialogButtonListener;
import com.didichuxing.security.globalOcr.ui.HorizontalDetectView;

import scan.ScanFrame;

public class GlobalOcrDetectController extends BaseDetectController implements GlobalOcrView {

    private HorizontalDetectView ocrView;
    private Runnable retryAction;
    private Runnable continueAction;
    /**
     * The same object is also passed to super; it is kept here for getGuideStep, which the
     * result-page branches use.
     */
    private GlobalOcrBusiness flowConfig;

    public GlobalOcrDetectController(GlobalOcrBusiness flowConfig, FragmentActivity initParam, ScanFrame param, DetectHelper presenter) {
        super(initParam, param, presenter, flowConfig);
        this.flowConfig = flowConfig;
    }

    @Override
    public void setRetryVisible(boolean visible) {
        if (ocrView != null) {
            ocrView.setRecaptureButtonsVisible(visible);
        }
    }

    @Override
    public void setTitle(String title) {
        if (ocrView != null) {
            ocrView.setCertificateTypeCheck(title);
        }
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public boolean hasAlgoModels() {
        // A null or empty appAlgoModelList counts as having no models.
        return !TextUtils.isEmpty(business.config.appAlgoModelList);
    }

    @Override
    public View setCustomView(View view) {
        if (ocrView != null) {
            return ocrView.swapRightTopView(view);
        }
        // Without an attached horizontal view, the given view is not placed and null comes back.
        return null;
    }

    @Override
    protected void onShowRetryDialog(DialogButtonListener del, DialogButtonListener canc) {
        showRetryDialog(del, canc);
    }

    @Override
    protected void resetCapture() {
        // Clearing both actions first makes onRetry and onContinue fall back to the base class.
        // Then the title is restored from cardImgDesc and the capture-confirm state is shown.
        runOnUi(null);
        setContinueAction(null);
        if (ocrView != null) {
            ocrView.setCertificateTypeCheck(business.config.cardImgDesc);
            ocrView.showCaptureConfirm();
        }
    }

    @Override
    public void onRetry() {
        if (retryAction != null) {
            retryAction.run();
        }else{
            super.onRetry();
        }
    }

    @Override
    public void showToast(String text) {
        if (ocrView != null) {
            ocrView.setUploadText(text);
        }
    }

    @Override
    public void onContinue() {
        if (continueAction != null) {
            continueAction.run();
        }else{
            super.onContinue();
        }
    }

    @Override
    public String getPageName() {
        if (isResultShown()) {
            return "resultpg";
        }
        return super.getPageName();
    }

    @Override
    public void attachView(DetectView view) {
        super.attachView(view);
        // A view of another type is still attached through super but leaves ocrView as it was, so
        // the forwarding setters keep doing nothing.
        if (view instanceof HorizontalDetectView) {
            ocrView = (HorizontalDetectView) view;
        }
        setTitle(business.config.cardImgDesc);
    }

    @Override
    protected void onExit() {
        if (isResultShown()) {
            // On the result page, exit goes back to the guide step and does not leave the flow.
            getFlowHost().backToStep(flowConfig.getGuideStep());
        } else {
            super.onExit();
        }
    }

    @Override
    protected void onError(ErrorCode error) {
        if (isResultShown()) {
            // The error is reported first and then shown at the guide step, so the user lands back
            // on the guide with the error displayed.
            getFlowHost().reportError(error.code);
            getFlowHost().showErrorAtStep(error.code, flowConfig.getGuideStep());
        } else {
            super.onError(error);
        }
    }

    @Override
    protected void onComplete() {
        if (isResultShown()) {
            getFlowHost().finishFlow();
        } else {
            super.onComplete();
        }

    }

    @Override
    public void setLoading(boolean loading) {
        if (ocrView != null) {
            ocrView.setRecaptureLayout(loading);
        }
    }

    @Override
    public void runOnUi(Runnable action) {
        // The action is not run here. It is stored as the retry override that onRetry runs, and
        // passing null restores the default retry.
        retryAction = action;
    }

    public boolean isPreviewReady() {
        if (ocrView != null) {
            return ocrView.isTitleRightIconDetached();
        }
        return false;
    }

    @Override
    public void setTip(CharSequence tip) {
        if (ocrView != null) {
            ocrView.setGlobalCertificateInfo(tip);
        }
    }

    public boolean isResultShown() {
        // A non-null captured result alone is enough. Otherwise the capture must be done and the
        // view must report its title icon detached, which is always false with no view attached.
        return (isCaptureDone() && isPreviewReady()) || getCapturedResult() != null;
    }

    public void setContinueAction(Runnable action) {
        continueAction = action;
    }

    
    protected void showRetryDialog(DialogButtonListener del, DialogButtonListener canc) {
        // Both listeners and four localized strings go straight to the dialog helper.
        getDialogHelper().showDialog(del, canc,
                OneSdkManager.getLocalizedString(R.string.GRider_UI_hCpr_tytp),
                OneSdkManager.getLocalizedString(R.string.GRider_UI_rNbe_LKvf),
                OneSdkManager.getLocalizedString(R.string.GRider_UI_ydxs_zEEj),
                OneSdkManager.getLocalizedString(R.string.GRider_UI_UDfy_zcsJ));
    }
}
