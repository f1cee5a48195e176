/*
 * Detect presenter for global documents that ties the camera flow to the album state held in
 * GlobalOcrBusiness. It reports album mode from guideActive, shows the picked image after each
 * detection in that mode, and holds back preview until an image exists. Stopping a recording goes
 * through the shared video recorder, and DetectResultCallback handles the outcome.
 */
package com.didichuxing.security.globalOcr;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.detect.DetectHelper;
import com.didi.safety.onesdk.business.detect.DetectResult;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.util.TipUtils;

import java.util.Locale;

import capture.CaptureCallback;
import scan.ScanFrame;

class GlobalOcrDetect extends GlobalOcrDetectController{


    /**
     * @param rect     扫描区域的矩形
     */
    GlobalOcrDetect(GlobalOcrBusiness globalOcrBusiness, GlobalOcrBusiness baseBusiness, FragmentActivity activity, ScanFrame rect, DetectHelper detectHelper) {
        super(baseBusiness, activity, rect, detectHelper);
        this.globalOcrBusiness = globalOcrBusiness;
    }

    @Override
    public void onEditModeChanged(boolean isEditing) {
        // Preview is paused when entering edit mode and resumed when leaving it; nothing happens before
        // the view exists.
        if (detectView != null) {
            previewController.setPaused(isEditing);
            detectView.setEditing(isEditing);
            getBuryPoint().trackEdit();
        }
    }

    @Override
    protected boolean isAlbumMode() {
        return globalOcrBusiness.guideActive;
    }


    @Override
    public void onDetected(DetectResult model) {
        super.onDetected(model);
        if (globalOcrBusiness.guideActive) {
            showAlbumImage(globalOcrBusiness.getGuideBitmap());
        }
    }

    GlobalOcrBusiness globalOcrBusiness;

    @Override
    public void startPreview() {
        // In album mode with no picked image yet, the base startPreview is skipped entirely.
        if (globalOcrBusiness.guideActive && globalOcrBusiness.getGuideBitmap() == null) {
            // 没有传过来时，不调用父类方法
            return;
        } else {
            super.startPreview();
        }
    }

    @Override
    public void stopRecord(final CaptureCallback callback) {
        getBuryPoint().trackRecordStop();
        // The recorder reports back to a DetectResultCallback holding this presenter and the
        // caller's callback.
        OneSdkManager.getVideoRecorder().stop(new DetectResultCallback(this, callback));
    }


    @Override
    public void onFlashlightClick() {
        getBuryPoint().trackFlashlightClick(); // 打点
        boolean isLightOn = isFlashlightOn();
        boolean isLightOff = !isLightOn;
        setFlashlight(isLightOff);
        detectView.setFlashlightState(isLightOff);
        if (OneSdkManager.getParam().locale == null) {
            return;
        }
        if (isLightOn) {
            TipUtils.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getParam().locale)).announceFlashlight(true);
        } else {
            TipUtils.getInstance(OneSdkManager.getContext(), Locale.forLanguageTag(OneSdkManager.getParam().locale)).announceFlashlight(false);
        }
    }

}
