/*
 * The capture page of a face run. show() puts the business's detect view (getBaseDetectView) on
 * the run's activity, attaches the run's presenter (the DetectController the business created),
 * opens the front camera and starts the presenter: each preview frame goes through the face engine
 * and its result to the presenter while the page allows detection (isDetectEnabled). The close
 * tap asks before leaving (onShowQuitDialog). It is also the presenter's view of the page (tips,
 * dialogs, tracking, recording, the screen colour) and the run's page presenter (BasePresenter:
 * progress, models, the model offset), answering the steps it has no use for with nothing.
 * A view with a GL camera surface (the liveness page's) gets the page's recorder, GLSurfaceRecorder:
 * startRecord opens it and records for the card's video length, stopRecord ends the clip, and the
 * recorded file goes back to the caller (no file when the recording failed).
 */
package com.didi.safety.onesdk.business.detect;

import android.animation.Animator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.hardware.Camera;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bridavio.camera.CameraCallback;
import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.SdkHost;
import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.PermissionDialog;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.manager.RecordFiles;
import com.didi.safety.onesdk.recorder.GLSurfaceRecorder;
import com.didi.safety.onesdk.ui.DialogHelper;
import com.didi.safety.onesdk.ui.LoadingHelper;
import com.didi.safety.onesdk.ui.SafetyDialog;
import com.didichuxing.alphaonesdk.AlphaDetectEngine;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.dfbasesdk.camera.CameraHelper;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.dfbasesdk.utils.LogUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import camera.CameraConfig;
import detectcallback.DetectCallback;
import detectcallback.HintCallback;
import flow.FlowListener;
import gd.RecordCallback;
import layout.ModelOffset;
import layout.ViewRegion;
import ld.EdgeOffset;
import mainthread.MainHandler;
import safety.callback.CaptureCallback;
import safety.callback.SafetyListener;

public class DetectPage implements DetectLayer, com.didi.safety.onesdk.business.DetectController,
        com.didi.safety.onesdk.business.BasePresenter {

    protected final FragmentActivity hostActivity;
    protected final FlowListener flowListener;
    private final DetectController controller;
    private final BaseBusiness<?, ?> business;
    private final PreviewController camera = new PreviewController();
    private BaseDetectView view;
    private DialogHelper dialogManager;
    private RecordCallback recordCallback;
    private GLSurfaceRecorder recorder;
    private int screenColor = -1;
    private int progress;
    private String tip;
    private boolean released;

    public DetectPage(FragmentActivity activity, FlowListener listener, DetectController controller,
                      BaseBusiness<?, ?> business) {
        this.hostActivity = activity;
        this.flowListener = listener;
        this.controller = controller;
        this.business = business;
    }

    // ---- the page's life

    @Override
    public void show() {
        view = business.getBaseDetectView(0);
        if (view != null) {
            view.initView(hostActivity, new PageTaps());
            if (view.getSurfaceView() != null) {
                recorder = new GLSurfaceRecorder(hostActivity, view.getSurfaceView(), recordSettings(), new RecordSteps());
                recorder.setCallback(new RecordFeedback());
            }
        }
        if (controller instanceof BasePresenter) {
            ((BasePresenter) controller).attachPage(this, view);
        }
        OneSdkManager.setCameraManager(camera);
        onPreviewStart();
        camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT, this::onFrame);
        onDetectStart();
        controller.start();
    }

    private void onFrame(byte[] nv21, int width, int height) {
        if (released || !isDetectEnabled() || !(controller instanceof BasePresenter)) {
            return;
        }
        int degree = camera.isBackCamera() ? 90 : 270;
        DetectResultBean bean = AlphaDetectEngine.getInstance().detect(nv21, height, width, null, degree,
                new String[]{DetectModel.DiFaceBioModelType.type()}, degree);
        if (bean != null) {
            // The frame was taken under the colour the page shows now (the session's engine info).
            com.didi.safety.onesdk.manager.DetectManager session = com.didi.safety.onesdk.manager.DetectManager.getInstance();
            if (session != null && bean.extra != null) {
                bean.extra.tag = session.getEngineInfo();
            }
            ((BasePresenter) controller).onDetectResult(bean, nv21, width, height);
        }
    }

    @Override
    public void release() {
        if (released) {
            return;
        }
        released = true;
        controller.stop();
        camera.close();
        if (recorder != null) {
            // A clip that is being finished is handed back first; the recorder goes after it.
            recorder.pause();
            if (recordCallback == null) {
                recorder.release();
            }
        }
        if (dialogManager != null) {
            dialogManager.dismiss();
        }
        onRelease();
    }

    /** The page is released (the run left it). */
    public void onRelease() {
    }

    protected ViewRegion[] getViewRegions() {
        return new ViewRegion[0];
    }

    /** Whether frames go to the presenter now. */
    public boolean isDetectEnabled() {
        return true;
    }

    /** Leaves the page: the presenter and camera stop. */
    public void close() {
        release();
    }

    /** Closes the run's activity. */
    public void finishPage() {
        release();
        if (!hostActivity.isFinishing()) {
            hostActivity.finish();
        }
    }

    /** How long an action hint stays before the next (ms). */
    protected long getActionDelay() {
        return 500L;
    }

    /** The sound of the page's hints (0: none). */
    protected int getSoundType() {
        return 0;
    }

    protected void onDetectStart() {
    }

    protected void onPreviewStart() {
    }

    /** The close tap: the page asks whether to go on (first) or leave (second). */
    protected void onShowQuitDialog(SafetyDialog.ButtonListener goOn, SafetyDialog.ButtonListener leave) {
        getDialogManager().showQuitDialog(goOn, leave);
    }

    private final class PageTaps implements DetectCallback2 {
        @Override public void onCloseClick() {
            onShowQuitDialog(() -> { }, () -> business.exitWithResult(ErrorCode.USER_CANCEL, null));
        }
        @Override public void onTitleRightClick() { }
        @Override public void onVolumeClick() { }
        @Override public void onTorchClick() { }
        @Override public void onDetectRectClick() { }
        @Override public void onRequireCloseClick() { }
        @Override public void onBigImageClick() { }
        @Override public void onCloseBigImageClick() { }
        @Override public void onUploadClick() { }
        @Override public void onRecaptureClick() { }
        @Override public void onCameraControlClick() { }
    }

    // ---- what the presenter asks of the page

    public BuryPoint getDetectTracker() {
        return business.getTracker();
    }

    public BuryPoint getTracker() {
        return business.getTracker();
    }

    public DialogHelper getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogHelper(hostActivity, null);
        }
        return dialogManager;
    }

    /** A hint with the engine flag it stands for. */
    public void showTip(String text, int flag) {
        tip = text;
        if (view != null) {
            view.showSubTip(text);
        }
    }

    public String getTip() {
        return tip;
    }

    /** The page's scene for tracking: the run's business code. */
    public String getScene() {
        return business.getSdkParam() == null ? "" : String.valueOf(business.getSdkParam().bizCode);
    }

    /**
     * Recording: the page tells when it starts and, on stop, what it recorded. Without a recorder
     * (a view with no GL camera surface) nothing is recorded.
     */
    public void startRecord(RecordCallback callback) {
        recordCallback = callback;
        if (recorder == null) {
            callback.onStartRecord();
            return;
        }
        try {
            recorder.resume();
            GuideResponseResult.Card card = getGuideCard();
            recorder.setRecordDuration((card == null ? 0 : card.videoLength) * 1000);
        } catch (Throwable e) {
            LogUtils.logError(e);
            handBack(null);
        }
    }

    public void stopRecord() {
        if (recordCallback == null) {
            return;
        }
        if (recorder == null) {
            handBack(null);
        } else {
            recorder.stopRecord();
        }
    }

    /** The recording's result goes to its caller once: the clip, if one was written. */
    private void handBack(File clip) {
        if (recordCallback != null) {
            RecordCallback callback = recordCallback;
            recordCallback = null;
            CaptureCallback.CaptureResult result = new CaptureCallback.CaptureResult();
            result.files = new ArrayList<File>();
            if (clip != null && clip.isFile()) {
                result.files.add(clip);
            }
            callback.onFinish(result);
        }
        if (released && recorder != null) {
            recorder.release();
        }
    }

    /** The recorder's settings: the front camera, portrait unless the page is turned, the run's folder. */
    private SdkHost recordSettings() {
        SdkHost settings = new SdkHost();
        int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        settings.setCameraFacing(facing);
        settings.setCameraId(new CameraHelper(facing).getCameraId());
        settings.setPreviewWidth(640);
        settings.setOrientation(hostActivity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE ? Configuration.ORIENTATION_LANDSCAPE
                : Configuration.ORIENTATION_PORTRAIT);
        settings.setLayoutFixed(true);
        settings.setRecordTag("OneSDK");
        settings.setTempDirName(getScene());
        return settings;
    }

    /** The recorder's camera and clip events (from its threads; the caller hears them on the main thread). */
    private final class RecordFeedback implements CameraCallback {
        @Override public void onStop() {
            // the encoder runs: the recording has started
            MainHandler.getHandler().post(() -> {
                if (recordCallback != null) {
                    recordCallback.onStartRecord();
                }
            });
        }
        @Override public void onStateChanged(RecordFiles paths, SdkHost host) {
            MainHandler.getHandler().post(() -> {
                if (recordCallback != null) {
                    handBack(host.isLogOnly() ? paths.getLogFile() : paths.getVideoFile());
                }
            });
        }
        @Override public void onError(Exception e) {
            LogUtils.logError(e);
            MainHandler.getHandler().post(() -> handBack(null));
        }
        @Override public void onException(Exception e) {
            onError(e);
        }
        @Override public void onFailure(Throwable e) {
            LogUtils.logError(e);
        }
        @Override public void onMessage(String message) {
            LogUtils.logWithTag("OneSDK", message);
        }
        @Override public void onStart() { }
        @Override public void onData(byte[] data) { }
        @Override public void onBufferFilled(byte[] data, int width, int height) { }
        @Override public void onPreviewFrame(byte[] data, Camera camera) { }
    }

    /** The recorder's steps go to the log. */
    private static final class RecordSteps implements SafetyListener {
        @Override public void onStatus(String who, String status) {
            LogUtils.logWithTag(who, "status " + status);
        }
        @Override public void onStage(String who, String stage) {
            LogUtils.logWithTag(who, "stage " + stage);
        }
        @Override public void onStart(String who, String message) { }
        @Override public void onStep(String who, String message) { }
        @Override public void onInitFailed(String who, String message) { }
        @Override public void onDetect(String who, String message, String extra) { }
        @Override public void onImages(String who, String message) { }
        @Override public void onEnvChecked(String who, String message) { }
        @Override public void onDetectSuccess(String who, String message) { }
        @Override public void onResult(Map<String, Object> data) { }
    }

    /** The capture's result as the business submits it. */
    public JSONObject buildDetectResult() {
        JSONObject result = new JSONObject();
        try {
            result.put("scene", getScene());
        } catch (Exception ignore) {
        }
        return result;
    }

    // ---- business.DetectController

    @Override
    public void setScreenColor(int color) {
        screenColor = color;
    }

    public int getScreenColor() {
        return screenColor;
    }

    @Override
    public EdgeOffset getEdgeOffset() {
        return null;
    }

    @Override
    public LoadingHelper getLoadingHelper() {
        return new LoadingHelper(hostActivity);
    }

    // ---- business.BasePresenter: the run's page presenter

    public void updateProgress(int value) {
        progress = value;
    }

    public void prepareModels(String[] models) {
    }

    public ModelOffset getModelOffset() {
        return null;
    }

    @Override
    public GuideResponseResult.Card getGuideCard() {
        return business.config;
    }

    @Override
    public CameraConfig getCameraConfig() {
        return null;
    }

    @Override
    public void setRecordCallback(detectcallback.RecordCallback recordCallback) {
    }

    @Override
    public boolean isRecordingEnabled() {
        return recordCallback != null;
    }

    @Override
    public void setHintCallback(HintCallback callback) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void setDetectCallback(DetectCallback callback) {
    }

    @Override
    public void setDetectEnabled(boolean enabled) {
        camera.setPaused(!enabled);
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
    }

    @Override
    public void onHint(String hint) {
        showTip(hint, 0);
    }

    @Override
    public void setTip(String tip) {
        showTip(tip, 0);
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public boolean checkFrame(int type, int width, int height, float luma, float hasFace, float motion) {
        return hasFace > 0;
    }

    @Override
    public float computeScore(int type, int width, int height, float luma, float hasFace, float motion) {
        return hasFace;
    }

    @Override
    public Bitmap convertFrame(byte[] data, int cameraFacing, int cameraRotation, int deviceRotation) {
        return null;
    }

    @Override
    public void startDetect(LocationConfigHolder configHolder) {
    }

    @Override
    public void onStatusUpdate(String status, int action) {
    }

    @Override
    public void setPermissions(String[] permissions) {
    }

    @Override
    public DiSafetyLoading createLoading() {
        return getLoadingHelper().createLoading(null);
    }

    @Override
    public PermissionDialog createPermissionDialog() {
        return null;
    }

    @Override
    public com.didi.safety.onesdk.business.BasePresenter getPresenter() {
        return this;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void onBackPressed() {
        new PageTaps().onCloseClick();
    }

    @Override
    public void setStatusBarColor(int color) {
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {
    }

    @Override
    public void setImageUri(Uri imageUri) {
    }

    @Override
    public Bitmap transformBitmap(Bitmap bitmap) {
        return bitmap;
    }

    @Override
    public void finishActivity() {
        finishPage();
    }

    @Override
    public BuryPoint getBuryPoint() {
        return business.getTracker();
    }

    @Override
    public void onResult(ErrorCode errorCode, JSONObject resultJson) {
        business.exitWithResult(errorCode, resultJson);
    }

    @Override
    public void fetchPicture() {
    }

    @Override
    public void reset() {
        progress = 0;
    }
}
