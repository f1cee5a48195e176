/*
 * A capture business: one OneSdk run that collects cards (documents) on the run's page. It asks
 * the service for the run's guide configuration (init: JSON POST of buildParam to getInitUrl),
 * converts it for the shared pages and, card by card, shows the card's guide, then its capture
 * page (a detect presenter on a detect page), uploads the capture (multipart POST of uploadImage's
 * parameters to getUploadUrl) and goes on with the next card; the last card ends the run with
 * success. A service answer other than success goes to onError, which shows it and, by
 * getErrorAction, captures again (1), goes back to the card's guide (2) or ends the run (3). A
 * card's capture is reported (reportDetectResult) when isStatusEnabled accepts how it ended. Each
 * run ends once (exit), through onFinish, which reports the result to OneSdkManager.
 * Subclasses name the services and the pages and may take over any step.
 */
package com.didi.safety.onesdk.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.detect.BaseDetectView;
import com.didi.safety.onesdk.business.detect.DetectLayer;
import com.didi.safety.onesdk.business.guide.BaseGuideView;
import com.didi.safety.onesdk.business.guide.GuideListener;
import com.didi.safety.onesdk.business.guide.GuideOptions;
import com.didi.safety.onesdk.business.guide.GuidePage;
import flow.FlowListener;
import launch.DetectStartCallback;
import com.didi.safety.onesdk.business.detect.CaptureHelper;
import com.didi.safety.onesdk.business.detect.DetectHelper;
import com.didi.safety.onesdk.business.detect.DetectManager;
import com.didi.safety.onesdk.business.detect.DetectPresenter;
import com.didi.safety.onesdk.business.detect.FlowHost;
import com.didi.safety.onesdk.business.guide.GuideController;
import com.didi.safety.onesdk.business.guide.GuidePresenter;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.permission.GlobalPermissionActivity;
import com.didichuxing.dfbasesdk.http.BaseHttpCallback;
import com.didichuxing.dfbasesdk.utils.CameraPermissionUtils;
import com.didichuxing.dfbasesdk.http.HttpParams;
import com.didichuxing.dfbasesdk.http.HttpUtils;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rpcannotation.BodyParameter;
import rpcannotation.Post;
import scan.ScanFrame;

public abstract class BaseBusiness<P, R> implements BusinessCallbacks, BusinessCallback, BiometricVerifier, FlowHost {

    /** Error actions: capture again, back to the card's guide, end the run. */
    public static final int ACTION_RETRY = 1;
    public static final int ACTION_GUIDE = 2;
    public static final int ACTION_FINISH = 3;

    /** The run's services: the init request (JSON) and a card's upload (multipart). */
    interface CaptureService extends RpcCallbacks {
        @Post(contentType = "application/json")
        void init(@BodyParameter("") Object param, RpcCallback<String> callback);

        @Post(contentType = "multipart/form-data")
        void upload(Map<String, Object> form, RpcCallback<String> callback);
    }

    protected final OneSdkParam oneSdkParam;
    /** The run's parameters (the face flow's name). */
    protected final OneSdkParam param;
    /** The service's guide answer as it came. */
    protected R guideResult;
    /** The card being captured. */
    public GuideResponseResult.Card config;

    private GuideResponseResult responseResult;
    private int cardIndex;
    private FragmentActivity activity;
    private DetectSession session;
    private GuidePresenter guidePresenter;
    private DetectPresenter detectPresenter;
    private final DetectManager detectManager = new DetectManager();
    private final CaptureHelper captureHelper = new CaptureHelper();
    private JSONObject lastResult;
    private boolean finished;
    private long detectStart;

    public BaseBusiness(OneSdkParam param) {
        this.oneSdkParam = param;
        this.param = param;
    }

    // ---- what a business names

    protected P buildParam() {
        return buildGuideParam();
    }

    protected Class<R> resultClass() {
        return getResponseClass();
    }

    protected GuideResponseResult convertResult(R result) {
        return buildGuideResult(result);
    }

    protected String getInitUrl() {
        return getGuideUrl();
    }

    public String getUploadUrl() {
        return getCompareUrl();
    }

    public GuideView createGuideView(int algoType) {
        return null;
    }

    public GuidePresenter createGuidePresenter(FragmentActivity activity, ScanFrame rect) {
        return null;
    }

    public DetectHelper createDetectPresenter() {
        return null;
    }

    public DetectPresenter createDetectController(FragmentActivity activity, ScanFrame rect, DetectHelper detectHelper) {
        return null;
    }

    public BaseDetectView createDetectView(int algoType) {
        return null;
    }

    // ---- steps a business may take over

    /** Whether a card's capture that ended with this status is reported (the base: success only). */
    protected boolean isStatusEnabled(int status) {
        return status == ErrorCode.SUCCESS.code;
    }

    private static boolean isSuccess(int code) {
        return code == ErrorCode.SUCCESS.code;
    }

    /** Whether the camera permission is checked before a capture starts (the face run asks at the permission prompt). */
    protected boolean needCheckPermission() {
        return true;
    }

    public boolean isGlobal() {
        return false;
    }

    protected void reportDetectResult(BuryPoint buryPoint, DetectStats data) {
        buryPoint.trackDetectResult(data.detectType, data.detectResult, data.frameCount, data.failCount,
                data.costTime, 0, 0.0, HttpUtils.getPath(getUploadUrl()));
    }

    /** A service error: shown, then handled as getErrorAction says. */
    public void onError(final int errorType, final String tips, final JSONObject error) {
        final int action = getErrorAction(errorType, tips, error);
        session.getDialogHelper().showErrorDialog(errorType, tips, () -> {
            if (action == ACTION_RETRY) {
                restartDetect();
            } else if (action == ACTION_GUIDE) {
                recapture();
            } else {
                finishWithError(new ErrorCode(errorType, tips), error);
            }
        });
    }

    protected int getErrorAction(int errorType, String tips, JSONObject error) {
        return ACTION_FINISH;
    }

    /** A card was uploaded: the next card's guide, or the end of the run after the last. */
    public void onCardScanned(JSONObject result) {
        lastResult = result;
        if (responseResult != null && cardIndex < responseResult.cards.size() - 1) {
            cardIndex++;
            showGuide();
        } else {
            exit(ErrorCode.SUCCESS, result);
        }
    }

    /**
     * The upload parameters of a card: the run's identity and the captured image (JPEG, as
     * "bestImg1"); no image: NO_IMAGE.
     */
    protected void uploadImage(int front, UploadCallback callback) {
        onUploadDetect(front, callback);
    }

    /** The upload parameters of a capture (the face flow's name of uploadImage's step). */
    protected void onUploadDetect(int front, UploadCallback callback) {
        Bitmap image = captureHelper.getCaptureResult().image;
        if (image == null) {
            callback.onError(ErrorCode.NO_IMAGE);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("oneId", oneSdkParam.oneId);
        params.put("bizCode", oneSdkParam.bizCode);
        params.put("token", oneSdkParam.token);
        params.put("bestImg1", new HttpParams.FileParam(out.toByteArray(), "bestImg1.jpg"));
        callback.onSuccess(params);
    }

    /** An album picture was confirmed for card i: it is uploaded. */
    public void onAlbumUpload(int i) {
        upload(i);
    }

    /** The end of a run: tracked, the session released, the result reported. */
    protected void onFinish(ErrorCode errorCode, JSONObject data) {
        session.getBuryPoint().trackExit(errorCode.code);
        session.release();
        OneSdkManager.notifyResult(errorCode, data);
    }

    // ---- the run

    /** Starts the run on its page. */
    public void start(FragmentActivity activity) {
        this.activity = activity;
        this.finished = false;
        session = new DetectSession(oneSdkParam, activity, this::restartDetect);
        OneSdkManager.setSdkParam(oneSdkParam);
        OneSdkManager.setBusinessCallback(this);
        OneSdkManager.pendingCallbacks.add(this::onRunEnded);
        if (getGuideUrl() != null) {
            startPreGuide(this::requestInit);
        } else {
            requestInit();
        }
    }

    private CaptureService service(String url) {
        return new RpcClient(getContext()).create(CaptureService.class, url);
    }

    private void requestInit() {
        service(getInitUrl()).init(buildParam(), new RpcCallbacks.RpcCallback<String>() {
            @Override
            public void onSuccess(String body) {
                if (finished) {
                    return;
                }
                try {
                    JSONObject data = new JSONObject(body).optJSONObject("data");
                    if (data == null) {
                        finishWithError(ErrorCode.RESPONSE_ERROR, null);
                        return;
                    }
                    int code = data.optInt("code", -1);
                    if (!isServiceSuccess(code)) {
                        finishWithError(new ErrorCode(code, data.optString("message")), null);
                        return;
                    }
                    JSONObject result = data.optJSONObject("result");
                    guideResult = new Gson().fromJson(result == null ? "{}" : result.toString(), resultClass());
                    responseResult = convertResult(guideResult);
                    if (responseResult == null || responseResult.cards.isEmpty()) {
                        finishWithError(ErrorCode.RESPONSE_ERROR, null);
                        return;
                    }
                    cardIndex = 0;
                    if (getGuideUrl() != null) {
                        showFaceGuide();
                    } else {
                        showGuide();
                    }
                } catch (JSONException | RuntimeException e) {
                    finishWithError(ErrorCode.RESPONSE_ERROR, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                if (!finished) {
                    finishWithError(ErrorCode.NETWORK_ERROR, null);
                }
            }
        });
    }

    private ScanFrame scanFrame() {
        return new ScanFrame();
    }

    /** The current card's guide page. */
    protected void showGuide() {
        releaseDetect();
        config = responseResult.cards.get(cardIndex);
        session.setCurrentCard(config);
        captureHelper.clear();
        if (guidePresenter != null) {
            guidePresenter.release();
        }
        guidePresenter = createGuidePresenter(activity, scanFrame());
        guidePresenter.bind(this, config, cardIndex, createGuideView(config.algoType));
        guidePresenter.show();
    }

    /** The current card's capture page. */
    public void startDetect() {
        releaseDetect();
        detectStart = System.currentTimeMillis();
        DetectHelper helper = createDetectPresenter();
        detectPresenter = createDetectController(activity, scanFrame(), helper);
        detectPresenter.attachView(createDetectView(config.algoType));
        detectPresenter.start();
    }

    private void releaseDetect() {
        if (detectPresenter != null) {
            detectPresenter.release();
            detectPresenter = null;
        }
    }

    /** The capture page starts the card's capture again. */
    public void restartDetect() {
        if (!finished && config != null) {
            startDetect();
        }
    }

    /** Back to the current card's guide. */
    public void recapture() {
        if (!finished && responseResult != null) {
            showGuide();
        }
    }

    /** Goes on despite a warning about the capture just uploaded. */
    public void proceed() {
        onCardScanned(lastResult);
    }

    /** A card's capture is done (BiometricVerifier): it is uploaded. */
    @Override
    public void onComplete(JSONObject result) {
        lastResult = result;
        reportCapture(ErrorCode.SUCCESS.code);
        upload(cardIndex);
    }

    /** A card's capture ended with this status: reported when isStatusEnabled says so. */
    private void reportCapture(int status) {
        if (config == null || detectStart == 0 || !isStatusEnabled(status)) {
            return;
        }
        DetectStats stats = new DetectStats();
        stats.detectType = config.algoType;
        stats.detectResult = status;
        stats.costTime = System.currentTimeMillis() - detectStart;
        detectStart = 0;
        reportDetectResult(session.getBuryPoint(), stats);
    }

    /** An album picture confirmed for a card becomes its capture. */
    public void onAlbumImage(Bitmap image, int index) {
        CaptureHelper.CaptureResult capture = new CaptureHelper.CaptureResult();
        capture.image = image;
        capture.fromAlbum = true;
        captureHelper.setCaptureResult(capture);
        onAlbumUpload(index);
    }

    private void upload(int index) {
        uploadImage(index, new UploadCallback() {
            @Override
            public void onSuccess(Map<String, Object> params) {
                postUpload(params);
            }

            @Override
            public void onError(ErrorCode errorCode) {
                finishWithError(errorCode, null);
            }
        });
    }

    private void postUpload(Map<String, Object> params) {
        Map<String, Object> form = new LinkedHashMap<>();
        final List<File> files = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof HttpParams.FileParam) {
                boolean hasData = ((HttpParams.FileParam) value).data != null;
                value = toFile((HttpParams.FileParam) value);
                if (value == null && hasData) {
                    deleteFiles(files);
                    finishWithError(ErrorCode.NO_IMAGE, null);
                    return;
                }
                if (value != null) {
                    files.add((File) value);
                }
            }
            if (value != null) {
                form.put(entry.getKey(), value);
            }
        }
        service(getUploadUrl()).upload(form, new RpcCallbacks.RpcCallback<String>() {
            @Override
            public void onSuccess(String body) {
                deleteFiles(files);
                if (finished) {
                    return;
                }
                try {
                    JSONObject data = new JSONObject(body).optJSONObject("data");
                    if (data == null) {
                        finishWithError(ErrorCode.RESPONSE_ERROR, null);
                        return;
                    }
                    int code = data.optInt("code", -1);
                    JSONObject result = data.optJSONObject("result");
                    if (getGuideUrl() != null) {
                        onCompareAnswer(code, data, result);
                        return;
                    }
                    if (isSuccess(code)) {
                        onCardScanned(result);
                    } else {
                        BaseBusiness.this.onError(code, data.optString("message"), result);
                    }
                } catch (JSONException e) {
                    finishWithError(ErrorCode.RESPONSE_ERROR, null);
                }
            }

            @Override
            public void onFailure(IOException e) {
                deleteFiles(files);
                if (!finished) {
                    finishWithError(ErrorCode.NETWORK_ERROR, null);
                }
            }
        });
    }

    private static void deleteFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    private File toFile(HttpParams.FileParam param) {
        if (param.data == null) {
            return null;
        }
        File file = new File(getContext().getCacheDir(), "onesdk_" + System.nanoTime() + "_" + param.fileName);
        try {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(param.data);
            }
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        }
    }

    /** The recognition of the run's cards succeeded: the run ends with its result. */
    public void onOcrSuccess(JSONObject result) {
        exit(ErrorCode.SUCCESS, result);
    }

    /** The recognition failed: handled as a service error. */
    public void onOcrFailed(int code, String message) {
        onError(code, message, null);
    }

    public void finishWithError(ErrorCode errorCode, JSONObject data) {
        if (detectPresenter != null) {
            reportCapture(errorCode.code);
        }
        if (getGuideUrl() != null) {
            exitWithResult(errorCode, data);
            return;
        }
        exit(errorCode, data);
    }

    /** Ends the run once with this code: its pages are released and closed. */
    public void exit(ErrorCode errorCode, JSONObject data) {
        if (finished) {
            return;
        }
        finished = true;
        releaseDetect();
        if (guidePresenter != null) {
            guidePresenter.release();
            guidePresenter = null;
        }
        onFinish(errorCode, data);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * The run ended (OneSdkManager ran its pending callbacks): ended by a flow's own
     * OneSdkManager.exitAndCallback or a later page's OneSdkManager.exit, its result went out
     * there, so the pages only close.
     */
    private void onRunEnded() {
        if (!finished) {
            finished = true;
            releaseFaceLayer();
            releaseDetect();
            if (guidePresenter != null) {
                guidePresenter.release();
                guidePresenter = null;
            }
            session.release();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /** The run's page got an activity result (the album). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GuideController.REQUEST_ALBUM && guidePresenter != null) {
            guidePresenter.onAlbumResult(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
        }
    }

    // ---- FlowHost: a capture page after its result is shown

    @Override
    public void backToStep(int step) {
        recapture();
    }

    @Override
    public void reportError(int code) {
        session.getBuryPoint().setErrorCode(code);
    }

    @Override
    public void showErrorAtStep(int code, int step) {
        recapture();
        session.getDialogHelper().showErrorDialog(code,
                OneSdkManager.getLocalizedString(com.didi.safety.onesdk.R.string.safety_service_error), null);
    }

    @Override
    public void finishFlow() {
        exit(ErrorCode.SUCCESS, lastResult);
    }

    // ---- what the pages read

    @Override
    public OneSdkParam getParam() {
        return oneSdkParam;
    }

    public OneSdkParam getSdkParam() {
        return oneSdkParam;
    }

    public DetectSession getSession() {
        return session;
    }

    public GuideResponseResult getResponseResult() {
        return responseResult;
    }

    public GuideResponseResult getGuideResult() {
        return responseResult;
    }

    public DetectManager getDetectManager() {
        return detectManager;
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    public int getCurrentCardIndex() {
        return cardIndex;
    }

    public double getGuideDuration() {
        return guidePresenter == null ? 0.0 : guidePresenter.getGuideDuration();
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity != null ? activity : OneSdkManager.getContext();
    }

    // ---- the face run: pre-guide, guide (face guide page when the card asks for it), the start of
    // detection (an outside detector, or the run's own capture page), the capture's upload to the
    // compare service and the handling of its answer. A business takes the face form by naming
    // its guide service (getGuideUrl).

    /** startDetect's answer when the run's own capture page is to run. */
    public static final int DETECT_OWN_PAGE = 1;

    private DetectLayer faceLayer;
    private int compareTimes;
    private final UiHelper uiHelper = new UiHelper();

    protected boolean isRetryAllowed(int time) {
        return false;
    }

    protected boolean isFaceRequired() {
        return false;
    }

    protected boolean isAutoUpload() {
        return false;
    }

    /** Whether the outside detector is skipped and the run's own capture page runs at once. */
    public boolean isSkipDetect() {
        return false;
    }

    /** Starts detection: the base has no outside detector, so its own capture page runs. */
    public void startDetect(DetectStartCallback callback) {
        callback.onResult(DETECT_OWN_PAGE, null);
    }

    /** A compare answer other than success: true when the business handled it. */
    protected boolean handleServerError(int result, JSONObject data, long times, long detectTime) {
        return false;
    }

    /** A compare answer a business handles before handleServerError: true when handled. */
    protected boolean handleSpecialError(int result, JSONObject data, long times, long detectTime) {
        return false;
    }

    /** The compare answer that was not handled as an error: the end of the detection. */
    public void onDetectFinished(int code, String msg, JSONObject payLoadJson) {
        finishDetect(isSuccess(code) ? ErrorCode.SUCCESS : new ErrorCode(code, msg), payLoadJson);
    }

    public void onRetryDetect(JSONObject data) {
    }

    public void onStop(int taskId) {
    }

    /** The step before the guide request; the base has none. */
    protected void startPreGuide(AccountUtils callback) {
        callback.onFinish();
    }

    protected void onDetectError(BuryPoint buryPoint, BusinessInfo info) {
    }

    protected void onDetectFrame(BuryPoint buryPoint, BusinessInfo info) {
    }

    public com.didi.safety.onesdk.business.detect.DetectController createDetectController() {
        return null;
    }

    public DetectLayer createDetectView(FragmentActivity activity, FlowListener listener,
                                        com.didi.safety.onesdk.business.detect.DetectController controller) {
        return null;
    }

    public BaseDetectView getBaseDetectView(int biometricsType) {
        return null;
    }

    public GuideView createGuideView(FragmentActivity activity, FlowListener listener) {
        return null;
    }

    public BaseGuideView createGuideController(int biometricsType) {
        return null;
    }

    protected GuideResponseResult buildGuideResult(R response) {
        return null;
    }

    protected Class<R> getResponseClass() {
        return null;
    }

    /** The face form's guide service; null: the business is no face run. */
    protected String getGuideUrl() {
        return null;
    }

    protected P buildGuideParam() {
        return null;
    }

    /** The rotation forced on the run's pictures (-1: none). */
    protected int getRotateDegree() {
        return -1;
    }

    public String getCompareUrl() {
        return null;
    }

    /** The guide configuration of the run. */
    public GuideResponseResult getGuideConfig() {
        return responseResult;
    }

    public BuryPoint getTracker() {
        return session.getBuryPoint();
    }

    public UiHelper getUiHelper() {
        return uiHelper;
    }

    /** The page presenter of the face capture page shown now (none before it shows). */
    public BasePresenter getPresenter() {
        return faceLayer instanceof BasePresenter ? (BasePresenter) faceLayer : null;
    }

    private void showFaceGuide() {
        config = responseResult.cards.get(cardIndex);
        session.setCurrentCard(config);
        if (!config.guidePageSwitch) {
            startFaceDetect();
            return;
        }
        GuideView page = createGuideView(activity, null);
        if (page instanceof GuidePage) {
            ((GuidePage) page).setGuideController(createGuideController(config.algoType));
        }
        page.setGuideListener(new GuideListener() {
            @Override
            public void onGuideFinished() {
                startFaceDetect();
            }

            @Override
            public void onImageSelected(android.net.Uri uri, int orientation) {
            }

            @Override
            public void onClose() {
                exitWithResult(ErrorCode.USER_CANCEL, null);
            }

            @Override
            public void onVolumeClick() {
            }

            @Override
            public void onStartShoot() {
                startFaceDetect();
            }

            @Override
            public void onAlbumClick(Activity activity) {
            }

            @Override
            public void onBusinessRedirectClick() {
            }
        });
        GuideOptions options = new GuideOptions();
        options.card = config;
        page.initViews(activity, options);
    }

    private void startFaceDetect() {
        if (finished) {
            return;
        }
        if (needCheckPermission() && !CameraPermissionUtils.isPermissionGranted()) {
            GlobalPermissionActivity.start(activity, granted -> {
                if (granted) {
                    startFaceDetectPermitted();
                } else {
                    exitWithResult(ErrorCode.PERMISSION_DENIED, null);
                }
            });
            return;
        }
        startFaceDetectPermitted();
    }

    private void startFaceDetectPermitted() {
        if (finished) {
            return;
        }
        if (isSkipDetect()) {
            startFaceCapture();
            return;
        }
        startDetect((code, message) -> {
            if (code != 0 && !finished) {
                startFaceCapture();
            }
        });
    }

    private void startFaceCapture() {
        releaseFaceLayer();
        com.didi.safety.onesdk.manager.DetectManager.start();
        detectStart = System.currentTimeMillis();
        com.didi.safety.onesdk.business.detect.DetectController controller = createDetectController();
        faceLayer = createDetectView(activity, null, controller);
        faceLayer.show();
    }

    private void releaseFaceLayer() {
        if (faceLayer != null) {
            faceLayer.release();
            faceLayer = null;
        }
    }

    /** The capture page's result: the capture is uploaded to the compare service. */
    public void submitResult(JSONObject result) {
        if (finished) {
            return;
        }
        lastResult = result;
        BusinessInfo info = new BusinessInfo();
        info.code = ErrorCode.SUCCESS.code;
        info.startTime = detectStart;
        info.endTime = System.currentTimeMillis();
        info.duration = info.endTime - info.startTime;
        onDetectFrame(session.getBuryPoint(), info);
        compareTimes++;
        upload(cardIndex);
    }

    private void onCompareAnswer(int code, JSONObject data, JSONObject result) {
        long detectTime = System.currentTimeMillis() - detectStart;
        if (handleSpecialError(code, data, compareTimes, detectTime)) {
            releaseFaceLayer();
            return;
        }
        if (!isServiceSuccess(code) && handleServerError(code, data, compareTimes, detectTime)) {
            releaseFaceLayer();
            return;
        }
        onDetectFinished(isServiceSuccess(code) ? ErrorCode.SUCCESS.code : code, data.optString("message"), result);
    }

    /** A service's success: the face services answer 100000 (BaseHttpCallback.BIZ_SUCCESS), the others 0. */
    private boolean isServiceSuccess(int code) {
        return getGuideUrl() != null ? code == BaseHttpCallback.BIZ_SUCCESS : isSuccess(code);
    }

    /** The detection ends the run with this result. */
    public void finishDetect(ErrorCode errorCode, JSONObject data) {
        exitWithResult(errorCode, data);
    }

    /** Ends the run with this result (its pages closed, its detection session released). */
    public void exitWithResult(ErrorCode errorCode, JSONObject data) {
        releaseFaceLayer();
        com.didi.safety.onesdk.manager.DetectManager session = com.didi.safety.onesdk.manager.DetectManager.getInstance();
        if (session != null) {
            session.release();
        }
        exit(errorCode, data);
    }
}
