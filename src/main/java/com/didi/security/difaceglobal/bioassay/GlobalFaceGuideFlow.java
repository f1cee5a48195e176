/*
 * Runs one face-liveness verification flow on top of BaseBusiness. It sends the guide request,
 * turns the server's GlobalFaceGuideResponse into a single-card GuideResponseResult, and creates
 * the detection controller, detect page and guide views. It then packs the captured frames into an
 * encrypted multipart upload for comparison. The stored guideResponse is shared state that most
 * later methods read without a null check, so buildGuideResult must run before detection, upload,
 * frame tracking or stop handling. Detection is gated by canDetect, which onStop clears and
 * onDetectFinished or onRetryDetect restore, and those two callbacks also flush any pending video
 * uploads.
 */
package com.didi.security.difaceglobal.bioassay;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.AccountUtils;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.safety.onesdk.business.BasePresenter;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.BusinessInfo;
import com.didi.safety.onesdk.business.detect.BaseDetectView;
import com.didi.safety.onesdk.business.detect.DetectController;
import com.didi.safety.onesdk.business.detect.DetectLayer;
import com.didi.safety.onesdk.business.detect.DetectPage;
import com.didi.safety.onesdk.business.guide.BaseGuideView;
import com.didi.safety.onesdk.business.guide.GuideInfo;
import com.didi.safety.onesdk.business.guide.GuidePage;
import com.didi.safety.onesdk.business.guide.GuideView;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.business.model.RandomPositionParam;
import com.didi.safety.onesdk.callback.GlobalFppCallback;
import com.didi.safety.onesdk.helper.FaceRecordDetector;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.ui.SafetyDialog;
import com.didi.safety.onesdk.util.BinFileReader;
import com.didi.safety.onesdk.util.OneSdkConstants;
import com.didi.sdk.util.SystemUtil;
import com.didi.security.difaceglobal.appeal.AppealParam;
import com.didi.security.difaceglobal.appeal.AppealResultAct;
import com.didi.security.difaceglobal.guide.GlobalFaceGuideParam;
import com.didi.security.difaceglobal.guide.GlobalFaceGuideResponse;
import com.didi.security.difaceglobal.guide.GlobalFaceGuideView;
import com.didi.security.difaceglobal.preguide.GlobalPreContent;
import com.didi.security.difaceglobal.preguide.GlobalPreParam;
import com.didi.security.difaceglobal.preguide.GlobalPreResult;
import com.didi.security.difaceglobal.video.VideoUploader;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.http.HttpUrlUtils;
import com.didichuxing.dfbasesdk.http.ResponseCallback;
import com.didichuxing.dfbasesdk.http.UploadFormData;
import com.didichuxing.dfbasesdk.utils.CameraPermissionUtils;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.dfbasesdk.utils.EncryptUtils;
import com.didichuxing.dfbasesdk.utils.SafetyLog;
import com.didichuxing.security.globalFpp.GlobalFppFacade;
import com.didichuxing.security.safecollector.DeviceInfoCollector;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;

import flow.FlowListener;
import handler.MainHandler;
import launch.DetectStartCallback;
import layout.ModelOffset;
import layout.ViewRegion;
import region.CountryHolder;
import request.PreGuideRequester;
import secure.SecureKeyUtils;
import verify.BiometricVerifier;
import watermark.WaterMarkCallback;

import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Typed with its own request and response classes so BaseBusiness can build the guide request via
 * buildGuideParam and parse the reply as the class named in getResponseClass.
 */
public class GlobalFaceGuideFlow extends BaseBusiness<GlobalFaceGuideParam, GlobalFaceGuideResponse> {


    /**
     * Static, so it is shared by every instance and never reset here: it counts buildGuideResult
     * calls over the process lifetime and is only written to the debug log.
     */
    private static int requestCount = 0;

    /**
     * Taken once from OneSdkManager in the constructor. It is used for the loading dialog, device
     * info, encryption and launching the result activities.
     */
    private final Context appContext;

    public GlobalFaceGuideFlow(OneSdkParam param) {
        super(param);
        appContext = OneSdkManager.getContext();
    }


    /**
     * Read by the detect page's isDetectEnabled. onStop sets it to false; onDetectFinished sets it
     * back at once, and onRetryDetect does so after a one-second delay.
     */
    private boolean canDetect = true;


    /**
     * Assigned in createDetectView; nothing else in this class reads it back.
     */
    private DetectPage detectView;

    /**
     * Set only when the pre-guide reply carries non-null content, so it stays null after a failed
     * or empty pre-guide; onGuideInfo hands it to the guide view as is.
     */
    private GlobalPreContent guideContent;

    /**
     * Wall-clock milliseconds stamped when the detect page starts, used to compute take_time on
     * the quit event.
     */
    private long detectStartTime;


    /**
     * Created lazily in createDetectController and reused by every later controller; also returned
     * as the base detect view. onStop and onDetectFinished call it without a null check, so a
     * controller must have been created first.
     */
    private GlobalLivenessPage statusHolder;

    /**
     * Guide reply stored by buildGuideResult; isSkipDetect, startFppDetect2, onStop, onDetectFrame
     * and onUploadDetect all dereference it directly.
     */
    private GlobalFaceGuideResponse guideResponse;


    //强制旋转方向
    private int rotateDegree = -1;


    /**
     * Built at field initialisation with the SDK context. createDetectView attaches the activity,
     * buildGuideResult may record stage 0, and onUploadDetect encrypts its toJson3 output into
     * data1.
     */
    private FaceRecordDetector faceRecordDetector = new FaceRecordDetector(OneSdkManager.getContext());


    /**
     * Replaced on each createDetectController call; onUploadDetect reads its collected frames and
     * onDetectFrame its debug JSON.
     */
    private GlobalFaceBioAssayDetector detectController;

    /**
     * Uploaded and cleared by onDetectFinished and onRetryDetect, but only while both the
     * video-capture and extra-upload toggles in ApolloHolder are on; otherwise it is kept.
     */
    private String extraVideoPath;

    /**
     * Retries are permitted whatever the attempt number passed in.
     */
    @Override
    protected boolean isRetryAllowed(int time) {
        return true;
    }


    @Override
    protected boolean isFaceRequired() {
        return true;
    }

    @Override
    protected boolean isAutoUpload() {
        return true;
    }

    /**
     * Alive plans 4 and 10 skip local detection; any other plan defers to the base decision.
     * guideResponse must already be set.
     */
    @Override
    public boolean isSkipDetect() {
        if (4 == guideResponse.alive_plan
            || 10 == guideResponse.alive_plan) {
            return true;
        }
        return super.isSkipDetect();
    }

    private String videoPath;


    /**
     * All detection starts go through the GlobalFppFacade path below.
     */
    @Override
    public void startDetect(final DetectStartCallback callback) {
        startFppDetect2(callback);
    }

    /**
     * Shows a loading dialog, tracks an FPP start of type 6 with the guide's bizToken and
     * livenessId, and hands the bizToken to GlobalFppFacade; the callback object given to the
     * facade overrides nothing here.
     */
    private void startFppDetect2(final DetectStartCallback callback) {
        DiSafetyLoading faceLoading = new DiSafetyLoading(appContext);
        faceLoading.setIcon(R.drawable.safety_onesdk_loading);
        faceLoading.setText(OneSdkManager.getLocalizedString(R.string.safety_onesdk_toast_in_loading));
        faceLoading.show();
        buildBuryPoint().trackFppStart(6, guideResponse.bizToken, guideResponse.livenessId);
        try {
            GlobalFppFacade.getInstance().startFppDetect(guideResponse.bizToken, new GlobalFppCallback() {
            });
        } catch (Throwable throwable) {
            // Any Throwable from the facade lands here: the failure is tracked with code 1, the
            // dialog is closed, and the caller receives result 1 with the same fixed message.
            buildBuryPoint().trackFppFailed(6, guideResponse.bizToken, guideResponse.livenessId, 1, "未加载face++相关能力");
            faceLoading.dismiss();
            // Writing 7 into the global alive plan means every BuryPoint built afterwards, and the
            // alivePlan extra in an upload, carry plan 7.
            OneSdkManager.alivePlan = 7;
            callback.onResult(1, "未加载face++相关能力");
        }
    }




    /**
     * Releases the presenter, when one exists, before starting the failure activity in mode 2 with
     * the given appeal parameters.
     */
    private void openFailedActivity(final int result, final String errMsg, final AppealParam appealParam) {
        BasePresenter presenter = getPresenter();
        if (presenter != null) {
            presenter.release();
        }
        GlobalBioFailedActivity.startWithParam(appContext, result, errMsg, 2, appealParam);
    }


    /**
     * Returns false for 100000, 100006 and 100008 so they fall to other handling
     * (handleSpecialError covers the last two). Every other code is consumed and routed by
     * failType: 100001 → 1, 100002 → 4, 100005 → 3, and anything else → 2; for example 100003
     * opens the failure page.
     */
    @Override
    protected boolean handleServerError(int result, JSONObject data,
                                        long times, long detectTime) {
        if (result == 100000
            || result == 100006
            || result == 100008) {
            return false;
        }

        // optString yields an empty string when the reply has no message key; data itself must not
        // be null.
        String errMsg = data.optString("message");
        if (result == 100001) {
            handleFailure(result, errMsg, times, detectTime, 1);
            return true;
        }

        if (result == 100002) {
            //没有申述流程
            handleFailure(result, errMsg, times, detectTime, 4);
            return true;
        }

        if (100005 == result) {
            handleFailure(result, errMsg, times, detectTime, 3);
            return true;
        }
        handleFailure(result, errMsg, times, detectTime, 2);
        return true;
    }

    /**
     * 上报识别阶段
     */
    private void reportStatus(final int classNum, final int diffNum) {
        // Holds the two counts in order [classNum, diffNum], as passed by onUploadDetect from the
        // first and second frame lists.
        int[] detectNum = new int[]{classNum, diffNum};
        int resultType = 1;
        // If either count is zero, both are reported as 0 with type 1. Only exactly (1, 3) is type
        // 2; for example (2, 3) or (1, 2) stays type 1 with the real counts.
        if (classNum == 0 || diffNum == 0) {
            detectNum[0] = 0;
            detectNum[1] = 0;
        } else if (classNum == 1 && diffNum == 3) {
            //成功
            resultType = 2;
        }

        buildBuryPoint().trackDetectResult(resultType, detectNum);
    }

    /**
     * 加密图片信息
     */
    private byte[] encryptImageData(Context context, byte[] imageData, String curSessionId) {
        byte[] result = imageData;
        // A null image short-circuits to null, so callers pass the null on to
        // SecureKeyUtils.encryptBytes.
        if (result == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            // The session id and current timestamp go to EncryptUtils as a JSON string alongside
            // the image bytes.
            json.put("si", curSessionId);
            json.put("ts", System.currentTimeMillis());

            result = EncryptUtils.encrypt(context, imageData, json.toString());
        } catch (Throwable ignore) {
            //加密失败将直接上送未加密的图片
        }
        return result;
    }

    /**
     * 构建请求报文
     */
    private String buildRequestJson(byte[] bitmap) {
        // Device fields are written first and business keys copied on top afterwards, so a
        // business key such as model overwrites the device value of the same name.
        JSONObject json = new JSONObject();

        String version = DeviceInfoCollector.getAppVersion(appContext);
        // Produces, for example, "Android/<os version> <app name>/<app version>".
        String userAgent = String.format("Android/%s %s/%s",
            DeviceInfoCollector.getOsVersion(appContext), DeviceInfoCollector.getAppName(appContext), version);

        try {
            json.put("appVersion", version);
            json.put("userAgent", userAgent);
            json.put("model", DeviceInfoCollector.getModel());
            json.put("recordTime", System.currentTimeMillis());
            json.put("ddfp", SystemUtil.getIMEI(appContext));
            // Null or empty businessData returns only the five device fields.
            if (TextUtils.isEmpty(param.businessData)) {
                return json.toString();
            }
            // If businessData is not valid JSON, the JSONException is caught below and the device
            // fields already put are still returned.
            JSONObject businessData = new JSONObject(param.businessData);
            Iterator<String> jsonKey = businessData.keys();
            String tempKey;
            while (jsonKey.hasNext()) {
                tempKey = jsonKey.next();
                json.put(tempKey, businessData.get(tempKey));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 读取bin model文件，生成requestModelValidInfo
     */
    private String buildModelFiles() {
        // getDir returns the app-private dfalpha_models directory, creating it if it does not
        // exist.
        java.io.File modelDir = OneSdkManager.getContext().getDir
            ("dfalpha_models", Context.MODE_PRIVATE);
        java.io.File[] model = modelDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(java.io.File dir, String filename) {
                // Accepts only names ending in .bin and skips hidden files that start with a dot.
                return !filename.startsWith(".") && filename.endsWith(".bin");
            }
        });

        // listFiles returns null when the path cannot be listed; that yields an empty string,
        // whereas an empty directory yields "{}".
        if (model == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        String md5 = "";
        // Maps each file name to its MD5. A JSONException on one file is logged and the loop
        // carries on with the rest.
        for (java.io.File file : model) {
            try {
                md5 = BinFileReader.getMd5(file);
                jsonObject.put(file.getName(), md5);
            } catch (JSONException e) {
                SafetyLog.logException(e);
            }
        }
        return jsonObject.toString();
    }

    /**
     * 限制直接返回的失败
     *
     * @param failType 1、4：OneSDK返回给接入方；
     *                 2：进入失败页面
     *                 3：申述
     */
    private void handleFailure(int failReason, String message, long times,
                               long detectTime, int failType) {
        //失败结果上报
        buildBuryPoint().trackCompareFailed(failReason, message, times, detectTime,
            HttpUrlUtils.getPath(getGuideUrl()));

        // Types 1 and 4 end the SDK run through notifyResult; they differ only in the sub-message,
        // the empty constant for 1 and resultSubMessage for 4.
        if (failType == 1 || failType == 4) {
            JSONObject subMessage = new JSONObject();
            try {
                subMessage.put(OneSdkConstants.subMessageKey, failType == 1 ? OneSdkConstants.emptyMessage : OneSdkConstants.resultSubMessage);
            } catch (Throwable throwable) {
                notifyResult(new ErrorCode(failReason, message), null);
            }
            notifyResult(new ErrorCode(failReason, message), subMessage);
        } else if (failType == 2) {
            // Type 2 opens the failure page in mode 1 without appeal data, and type 3 opens the
            // appeal result page in mode 2; any other value is only tracked.
            GlobalBioFailedActivity.start(appContext, failReason,
                message, 1);
        } else if (failType == 3) {
            AppealResultAct.start(appContext,
                2, message);
        }
    }

    private boolean isDebugEnabled() {
        // Debug log lines throughout this class are written only when OneSdkManager reports the
        // global face liveness plan.
        return OneSdkManager.isGlobalFaceLivenessPlan();
    }

    /**
     * An activity counts as alive only if it is non-null, not finishing or destroyed, and its
     * decor view holds a window token whose binder is alive. Any exception while reading the token
     * counts as not alive.
     */
    public static boolean isActivityAlive(FragmentActivity activity) {
        if (activity == null) {
            return false;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }

        try {
            IBinder binder = activity.getWindow().getDecorView().getWindowToken();
            if (binder != null && binder.isBinderAlive()) {
                return true;
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Combines the token and bizCode from the global SDK param with the country and faceSessionId
     * from the guide reply; fields stay unset when their source is null.
     */
    private AppealParam buildAppealParam() {
        AppealParam appealParam = new AppealParam();
        if (OneSdkManager.getSdkParam() != null) {
            appealParam.token = OneSdkManager.getSdkParam().token;
            appealParam.bizCode = String.valueOf(OneSdkManager.getSdkParam().bizCode);
        }
        if (guideResponse != null) {
            appealParam.country = guideResponse.country;
            if (guideResponse.appealInfo != null) {
                appealParam.faceSessionId = guideResponse.appealInfo.faceSessionId;
            }
        }
        return appealParam;
    }

    /**
     * Flushes pending videos, re-enables detection and resets the status holder. SUCCESS and
     * SUCCESS_PENDING both finish as SUCCESS; every other code opens the failure activity.
     */
    @Override
    public void onDetectFinished(int code, String msg, JSONObject payLoadJson) {
        // The path is cleared after being handed to the uploader, so a later finish or retry does
        // not upload the same file again.
        if (!TextUtils.isEmpty(videoPath)) {
            new VideoUploader(4, 20).upload(videoPath);
            videoPath = "";
        }
        if (ApolloHolder.isVideoCaptureEnabled()
            && ApolloHolder.isExtraVideoUploadEnabled()
            && !TextUtils.isEmpty(extraVideoPath)) {
            new VideoUploader(4, 20).uploadExtraVideo(extraVideoPath);
            extraVideoPath = "";
        }

        canDetect = true;
        statusHolder.reset();
        if (ErrorCode.SUCCESS.code == code
            || ErrorCode.SUCCESS_PENDING.code == code) {
            finishDetect(ErrorCode.SUCCESS, null);
        } else {
            // Stays empty unless the payload has show_appeal_entry true and
            // appealInfo.faceSessionId. getBoolean and getJSONObject throw on missing keys, and
            // that throw is swallowed, leaving it empty.
            String faceSessionId = "";
            try {
                if (payLoadJson != null) {
                    boolean jsonBoolean = payLoadJson.getBoolean("show_appeal_entry");
                    if (jsonBoolean) {
                        JSONObject object = payLoadJson.getJSONObject("appealInfo");
                        faceSessionId = object.getString("faceSessionId");
                    }
                }
            } catch (Throwable ignore) {

            }
            // Unlike buildAppealParam, the token and bizCode here come from this flow's own param,
            // while the country comes from guideResponse.
            AppealParam appealParam = new AppealParam();
            appealParam.token = param.token;
            appealParam.faceSessionId = faceSessionId;
            appealParam.country = guideResponse.country;
            appealParam.bizCode = String.valueOf(param.bizCode);
            openFailedActivity(code, msg, appealParam);

        }
    }

    @Override
    public void onRetryDetect(final JSONObject data) {
        if (!TextUtils.isEmpty(videoPath)) {
            new VideoUploader(4, 20).upload(videoPath);
            videoPath = "";
        }

        if (ApolloHolder.isVideoCaptureEnabled()
            && ApolloHolder.isExtraVideoUploadEnabled()
            && !TextUtils.isEmpty(extraVideoPath)) {
            new VideoUploader(4, 20).uploadExtraVideo(extraVideoPath);
            extraVideoPath = "";
        }

        MainHandler.get().postDelayed(new Runnable() {
            @Override
            public void run() {
                canDetect = true;
                // Null-checked here, unlike in onStop and onDetectFinished, because this runs
                // later on the main thread.
                if (statusHolder != null) {
                    statusHolder.reset();
                }

                finishDetect(ErrorCode.RETRY, data);
            }
        }, 1000);
    }

    /**
     * 通知结果
     */
    private void notifyResult(ErrorCode error, JSONObject data) {
        // Both the exit and the result events carry the same code, and both are tracked before
        // OneSdkManager delivers the result and exits.
        buildBuryPoint().trackExit(error.code);
        buildBuryPoint().trackResult(error.code);
        OneSdkManager.exitAndCallback(error, data);
    }


    @Override
    public void onStop(int taskId) {
        OneSdkManager.getCameraManager().stopPreview();
        canDetect = false;
        statusHolder.onDetectStop(guideResponse.alive_plan);
        super.onStop(taskId);
    }


    @Override
    protected void startPreGuide(AccountUtils callback) {
        // Tracks the pre-guide start before the request, so the start event is always recorded
        // before its result.
        buildBuryPoint().trackPreGuideStart();
        requestPreGuide(callback);
    }

    private void requestPreGuide(final AccountUtils callback) {
        // Carries bizCode, token, session id, SDK version, locale and the device/business JSON
        // from buildRequestJson.
        PreGuideRequester requester = new PreGuideRequester(appContext);
        GlobalPreParam preParam = new GlobalPreParam();
        preParam.bizCode = param.bizCode;
        preParam.token = param.token;
        preParam.sessionId = param.oneId;
        preParam.sdkVersion = OneSdkManager.getSdkVersion();
        preParam.data = buildRequestJson(SecureKeyUtils.generateKey());
        preParam.language = param.locale;
        //调用请求接口
        requester.request(preParam, new ResponseCallback<NewBaseResult<GlobalPreResult>, GlobalPreResult>() {
            @Override
            protected void onFailed(int errNo, String s) {
                buildBuryPoint().trackPreGuideResult(errNo, s);
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            protected void onSuccess(GlobalPreResult globalPreResult, int errNo, String s) {
                // A reply without guideContent is tracked as PRE_GUIDE_EMPTY and leaves
                // guideContent unchanged; either way the callback is finished.
                if (globalPreResult != null && globalPreResult.guideContent != null) {
                    guideContent = globalPreResult.guideContent;
                    buildBuryPoint().trackPreGuideResult(errNo, s);
                } else {
                    buildBuryPoint().trackPreGuideResult(ErrorCode.PRE_GUIDE_EMPTY.code, null);
                }
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    @Override
    protected void onDetectError(BuryPoint buryPoint, BusinessInfo info) {
        // A RETRY error that carries an image is tracked here (only once the guide reply exists)
        // instead of by the base class; all other errors go to the base handler.
        if (ErrorCode.RETRY.code == info.code && info.image != null) {
            if (guideResponse != null) {
                buildBuryPoint().trackDetectError(info.startTime, info.endTime, info.image, HttpUrlUtils.getPath(getGuideUrl()));
            }
        } else {
            super.onDetectError(buryPoint, info);
        }
    }

    @Override
    protected void onDetectFrame(BuryPoint buryPoint, BusinessInfo info) {
        // Filled from the guide's steady block when present; otherwise a default
        // RandomPositionParam is tracked. An empty oneStopModel is reported as "0".
        RandomPositionParam randomPositionParam = new RandomPositionParam();
        if (guideResponse != null && guideResponse.steady != null) {
            GlobalFaceGuideResponse.Steady steady = guideResponse.steady;
            randomPositionParam.setNeedOffset(steady.isNeedOffset);
            randomPositionParam.setMaxRatios(steady.maxRatios);
            randomPositionParam.setMinRatios(steady.minRatios);
            randomPositionParam.setOffsetY(steady.offsety);
            randomPositionParam.setSatisfyRatios(steady.satisfyRatios);
        }

        buildBuryPoint().trackDetectFrame(info.code, info.message, info.duration, info.startTime, info.endTime,
            TextUtils.isEmpty(guideResponse.oneStopModel) ? "0" : guideResponse.oneStopModel,
            guideResponse.featureNumbers,
            randomPositionParam,
            HttpUrlUtils.getPath(getCompareUrl()));
        // Plans 4 and 10 also track the controller's debug JSON, so detectController must exist
        // for those plans.
        if (4 == guideResponse.alive_plan
            || 10 == guideResponse.alive_plan) {
            buildBuryPoint().trackDebugInfo(detectController.toDebugJson());
        }
    }

    @Override
    public DetectController createDetectController() {
        // The status holder is created once and shared across retries; a fresh controller is built
        // each time with the current guide reply.
        if (statusHolder == null) {
            statusHolder = new GlobalLivenessPage();
        }
        detectController = new GlobalFaceBioAssayDetector(this, guideResponse, statusHolder);
        return detectController;
    }

    @Override
    public DetectLayer createDetectView(final FragmentActivity activity,
                                        FlowListener listener,
                                        DetectController controller) {

        // The record detector gets the host activity before the page is built.
        faceRecordDetector.setActivity(activity);
        // Most overrides here only call super; onRelease and onPreviewStart do nothing, and
        // isDetectEnabled reflects canDetect.
        detectView = new DetectPage(activity, listener, controller, this) {

            @Override
            public void onRelease() {

            }

            @Override
            protected ViewRegion[] getViewRegions() {
                return super.getViewRegions();
            }

            @Override
            public boolean isDetectEnabled() {
                return canDetect;
            }

            @Override
            public void close() {
                super.close();
            }

            @Override
            public void finishPage() {
                super.finishPage();
            }

            @Override
            protected long getActionDelay() {
                // Plan 4 waits 800 ms between actions; other plans use the base delay.
                if (4 == guideResponse.alive_plan) {
                    return 800L;
                }
                return super.getActionDelay();
            }


            @Override
            protected int getSoundType() {
                return super.getSoundType();
            }

            @Override
            protected void onDetectStart() {
                super.onDetectStart();
                // Stamped after the base start so take_time measures from the moment detection
                // begins.
                detectStartTime = System.currentTimeMillis();
            }

            @Override
            protected void onPreviewStart() {
            }

            @Override
            protected void onShowQuitDialog(SafetyDialog.ButtonListener onClickListener, SafetyDialog.ButtonListener onClickListener1) {
                // The quit is tracked as "fail" before checking whether a dialog can be shown.
                getDetectTracker().trackQuit(guideResponse.alive_plan, "fail");
                // The dialog is shown only for a live host activity; otherwise the skip is only
                // tracked and no result is delivered from here.
                if (isActivityAlive(hostActivity)) {
                    if (isDebugEnabled()) {
                        OneSdkManager.getLogBuilder().appendLog("->showCancelDialog");
                    }
                    // 当前点击按钮 1.重试，2.取消
                    getDialogManager().showQuitDialog(new SafetyDialog.ButtonListener() {
                        // The retry choice only logs and tracks the click; no flow state is
                        // changed in this listener.
                        @Override
                        public void onClick() {
                            if (isDebugEnabled()) {
                                OneSdkManager.getLogBuilder().appendLog("->onClickCancelDialogRetry");
                            }

                            getDetectTracker().trackRetry();
                        }
                    }, new SafetyDialog.ButtonListener() {

                        @Override
                        public void onClick() {
                            if (isDebugEnabled()) {
                                OneSdkManager.getLogBuilder().appendLog("->onClickCancelDialogCancel");
                            }
                            getDetectTracker().trackCancel();

                            Map<String, Object> map = new HashMap<String, Object>();
                            // Whole seconds by integer division; for example 4500 ms gives 4.
                            map.put("take_time", (System.currentTimeMillis() - detectStartTime) / 1000);
                            OmegaSDKAdapter.trackEvent("pub_sstg_onesdk_detect_quit_ck",
                                OneSdkManager.buildCommonParams(map));
                            // With a controller and any plan other than 6, the controller reports
                            // face_end and finishes with USER_CANCEL. For plan 6 or no controller,
                            // the flow exits with USER_CANCEL directly.
                            if (detectController != null
                                && guideResponse.alive_plan != 6) {
                                detectController.reportSecurityEvent("face_end");
                                detectController.finishWithFailure(ErrorCode.USER_CANCEL);
                            } else {
                                exitWithResult(ErrorCode.USER_CANCEL, null);
                            }
                        }
                    });
                } else {
                    getDetectTracker().trackDialogSkipped();
                }
            }
        };
        return detectView;
    }

    @Override
    public BaseDetectView getBaseDetectView(int biometricsType) {
        // Returns the shared status holder for every biometrics type; it is null until
        // createDetectController has run.
        return statusHolder;
    }

    @Override
    public GuideView createGuideView(FragmentActivity activity, FlowListener listener) {
        // The cancel dialog is delegated to the page's dialog helper with the buttons passed in.
        return new GuidePage(activity, listener) {
            @Override
            protected void onShowCancelDialog(SafetyDialog.ButtonListener left, SafetyDialog.ButtonListener right) {
                getDialogHelper().showCancelDialog(left, right);
            }

            @Override
            public void onGuideInfo(GuideInfo info) {
                // After the base handling, info is cast to GlobalFaceGuideView, which throws
                // ClassCastException for any other type, and receives guideContent, possibly null.
                super.onGuideInfo(info);
                ((GlobalFaceGuideView) info).setPreContent(guideContent);
            }
        };
    }

    @Override
    public BaseGuideView createGuideController(int biometricsType) {
        // A new guide controller is made on every call, whatever the biometrics type.
        return new GlobalFaceGuideView();
    }

    @Override
    protected GuideResponseResult buildGuideResult(GlobalFaceGuideResponse response) {
        requestCount++;
        // Camera permission state is tracked as 1/0 for granted and requested only when this
        // remote toggle allows it.
        if (ApolloClient.getToggle("OneSDK_Camera_Permission_Check").allow()) {
            buildBuryPoint().trackCameraPermission(CameraPermissionUtils.isPermissionGranted() ? 1 : 0,
                CameraPermissionUtils.isPermissionRequested() ? 1 : 0);
        }

        // Stored before anything else so later callbacks see this reply; the country and alive
        // plan are also published globally, where buildBuryPoint and the upload read the plan.
        guideResponse = response;
        CountryHolder.setCountry(response.country);

        OneSdkManager.alivePlan = response.alive_plan;

        // Exactly one card is built; the fields not taken from the reply are fixed defaults for
        // this flow.
        GuideResponseResult guide = new GuideResponseResult();
        guide.cards = new LinkedList<>();
        GuideResponseResult.Card card = new GuideResponseResult.Card();
        card.algoModelSwitch = true;
        card.alivePlan = response.alive_plan;
        card.featureNumbers = response.featureNumbers;
        card.oneStopModel = response.oneStopModel;
        card.previewUrl = "";
        card.cardName = "";
        card.confirmUploadPageSwitch = false;

        card.guidePageSwitch = response.show_guide_page;

        // offsetX is always 0, while offsetY comes from steady.offsety when a steady block exists.
        card.offsetX = 0;
        card.offsetY = 0;
        if (response.steady != null) {
            card.offsetY = response.steady.offsety;
        }
        card.videoCompressRatio = 1.0f;
        card.talroraSwitch = true;
        card.guidePageFrameUrl = "";
        card.hintWritingTitle = "";
        card.cardImgDesc = "";
        // maxTime is used only when strictly between 0 and 10; for example 6 gives 6, while 0, 10
        // or 15 give 10.
        int setRecordTime = 10;
        if (response.captureInfo != null
            && response.captureInfo.maxTime > 0
            && response.captureInfo.maxTime < 10) {
            setRecordTime = response.captureInfo.maxTime;
        }
        card.videoLength = setRecordTime;
        card.hintWriting = "";
        card.collectPageFrameUrl = "";
        card.flashlightSwitch = false;
        card.typesetting = 2;
        card.detectBadFrameRatio = 1.0f;
        card.outlineUrl = "";
        card.backupCard = new ArrayList<>();
        card.talroraSwitch = true;
        guide.cards.add(card);

        // Stage 0 is recorded only for plans that isRetryableError accepts; the same check decides
        // whether the upload carries data1.
        if (OneSdkConstants.isRetryableError(response.alive_plan)) {
            getFaceRecordDetector().recordStage(0, null);
        }

        // Logs device, request count, ids and alive plan, plus the steady time limit and each
        // face_plus_action entry as action0, action1 and so on.
        if (isDebugEnabled()) {
            OneSdkManager.getLogBuilder().appendLog("->initResponse:")
                .appendLog("model=").appendLog(DeviceInfoCollector.getDeviceModel(OneSdkManager.getContext()))
                .appendLog(",requestCount=").appendInt(requestCount)
                .appendLog(",oneid=").appendLog(param != null ? param.oneId : "")
                .appendLog(",bizType=").appendLog(param != null ? param.bizType + "" : "")
                .appendLog(",bizCode=").appendInt(param != null ? param.bizCode : 0)
                .appendLog(",alive_plan=").appendInt(response.alive_plan);

            if (response.steady != null) {
                OneSdkManager.getLogBuilder().appendLog(",timeLimit=").appendFloat(response.steady.timeLimit);
            }

            if (response.face_plus_action != null) {
                for (int i = 0; i < response.face_plus_action.length; i++) {
                    OneSdkManager.getLogBuilder().appendLog(",action").appendInt(i)
                        .appendLog("=").appendInt(response.face_plus_action[i]);
                }
            }
        }

        return guide;
    }

    @Override
    protected Class<GlobalFaceGuideResponse> getResponseClass() {
        return GlobalFaceGuideResponse.class;
    }

    public FaceRecordDetector getFaceRecordDetector() {
        return faceRecordDetector;
    }

    @Override
    protected String getGuideUrl() {
        // Both endpoints are built from BiometricVerifier.baseUrl through
        // OneSdkManager.buildApiUrl.
        return OneSdkManager.buildApiUrl(BiometricVerifier.baseUrl + "/dd_face_global_guide2");
    }

    @Override
    protected GlobalFaceGuideParam buildGuideParam() {
        // modelVersion is the JSON map of local .bin model files to their MD5s, or an empty string
        // when the directory cannot be listed.
        GlobalFaceGuideParam guideParam = new GlobalFaceGuideParam();
        guideParam.bizCode = param.bizCode;
        guideParam.token = param.token;
        guideParam.language = param.locale;
        guideParam.sdkVersion = OneSdkManager.getSdkVersion();
        guideParam.sessionId = param.oneId;
        guideParam.modelVersion = buildModelFiles();

        guideParam.buildExtra("sdkVersion", OneSdkManager.getSdkVersion());
        guideParam.buildExtra("clientOS", "Android" + DeviceInfoCollector.getSystemVersion());
        guideParam.buildExtra("q", OneSdkManager.getEncodedBackupInfo());
        guideParam.buildExtra("channel", "1");
        // A fresh key per guide request; only its encoded form is sent, as extra "sc".
        byte[] sc = SecureKeyUtils.generateKey();
        guideParam.buildExtra("sc", SecureKeyUtils.encodeKey(sc));
        guideParam.data = buildRequestJson(sc);
        return guideParam;
    }

    /**
     * 获取强制旋转方向
     */
    @Override
    protected int getRotateDegree() {
        // Stays -1 until onUploadDetect copies a degree from the first frame's resultExtra.
        return rotateDegree;
    }

    @Override
    protected void onUploadDetect(final int time, final UploadCallback callback) {
        //building image and params...
        final GlobalFaceBioAssayDetector.DetectResult result = detectController.getDetectResult();
        // No collected result fails at once with NO_DETECT_RESULT, before anything is tracked.
        if (result == null) {
            callback.onError(ErrorCode.NO_DETECT_RESULT);
            return;
        }

        //上报第一个，第二个图片数量
        reportStatus(result.firstList.size(), result.secondList.size());

        //获取图片旋转信息
        DetectFrame fisrtFrame = result.firstList.isEmpty() ? new DetectFrame() : result.firstList.get(0);
        // When firstList is empty, a new DetectFrame stands in for the first frame; the
        // rotateDegree field is updated only when the frame has resultExtra.
        if (fisrtFrame != null && fisrtFrame.resultExtra != null) {
            rotateDegree = fisrtFrame.resultExtra.degree;
        }

        // The second quality score is taken from thirdList, not secondList; a blank frame is used
        // when thirdList is empty.
        DetectFrame secondFrame = new DetectFrame();
        if (!result.thirdList.isEmpty()) {
            secondFrame = result.thirdList.get(0);
        }

        final Map<String, Object> data = new HashMap<>();
        data.put("sessionId", param.oneId);
        data.put("bizCode", param.bizCode);
        data.put("language", param.locale);
        data.put("token", param.token);
        // An empty oneStopModel is sent as "0", matching the tracking in onDetectFrame.
        data.put("oneStopModel", TextUtils.isEmpty(guideResponse.oneStopModel) ? "0" : guideResponse.oneStopModel);
        // Fixed here, unlike the guide request, which sends the MD5 map of local models.
        data.put("modelVersion", "1.0.0");
        Map<String, Object> extra = new HashMap<>();

        // One key per upload: every image and data1 are encrypted with it, and its encoded form
        // goes into extra "sc".
        byte[] sc = SecureKeyUtils.generateKey();
        ModelOffset modelOffset = null;
        // Offsets are sent only when the controller requires them and the presenter supplies one;
        // offsety then appears both in data and in extra, with the four edges as strings.
        if (detectController != null && detectController.isOffsetRequired()) {
            if (getPresenter() != null) {
                modelOffset = getPresenter().getModelOffset();
            }
            if (modelOffset != null) {
                data.put("offsety", modelOffset.offsetY);
                // put黑边信息
                try {
                    JSONObject json = new JSONObject();
                    json.put("top", String.valueOf(modelOffset.top));
                    json.put("left", String.valueOf(modelOffset.left));
                    json.put("bottom", String.valueOf(modelOffset.bottom));
                    json.put("right", String.valueOf(modelOffset.right));
                    extra.put("imageEdgeOffset", json);
                    extra.put("offsety", modelOffset.offsetY);
                } catch (Throwable t) {
                    SafetyLog.logException(t);
                }
            }
        }

        String version = DeviceInfoCollector.getAppVersion(appContext);
        String userAgent = String.format("Android/%s %s/%s",
            DeviceInfoCollector.getOsVersion(appContext), DeviceInfoCollector.getAppName(appContext), version);
        extra.put("sc", SecureKeyUtils.encodeKey(sc));
        extra.put("userAgent", userAgent);
        extra.put("model", DeviceInfoCollector.getModel());
        extra.put("appVersion", version);
        extra.put("omega_oid", com.didichuxing.omega.sdk.OmegaSDK.getOmegaId());
        extra.put("sdkVersion", OneSdkManager.getSdkVersion());
        extra.put("clientOS", "Android" + DeviceInfoCollector.getSystemVersion());
        extra.put("channel", "1");
        extra.put("q", OneSdkManager.getEncodedBackupInfo());
        extra.put("alivePlan", String.valueOf(OneSdkManager.alivePlan));
        // Image quality scores are the frames' posX values.
        if (fisrtFrame != null) {
            extra.put("faceImageQualityScore", fisrtFrame.posX);
            extra.put("faceImage2QualityScore", secondFrame.posX);
        }
        if (OneSdkConstants.isRetryableError(guideResponse.alive_plan)) {
            // The face record JSON is encrypted with this upload's key under the same plan check
            // used in buildGuideResult.
            extra.put("data1", SecureKeyUtils.encryptText(faceRecordDetector.toJson3(), sc));
        }

        try {
            // With frame degrees enabled, the first frame's own degree is used (270 if it has
            // none); otherwise 90 for the back camera and 270 for the front. The same rule repeats
            // for bestFrame and each action frame.
            boolean isRotate = ApolloHolder.useFrameDegree();
            int rotateDegree = 270;
            if (isRotate) {
                if (fisrtFrame != null && fisrtFrame.resultExtra != null) {
                    rotateDegree = fisrtFrame.resultExtra.degree;
                }
            } else {
                if (OneSdkManager.getCameraManager().isBackCamera()) {
                    rotateDegree = 90;
                }
            }

            // Rotating the first frame's raw data to JPEG gives the unwatermarked best picture
            // used for bestPic and envPic.
            byte[] bestPic = com.didi.safety.onesdk.util.ImageUtils.rotateToJpeg(
                fisrtFrame.imageData,
                fisrtFrame.frameWidth, fisrtFrame.frameHeight, rotateDegree);
            // The watermark finishes asynchronously; its error goes straight to the upload
            // callback, while a throw before this point reaches the outer catch.
            OneSdkManager.addWaterMark(bestPic, getGuideConfig().waterMarking, null,
                new WaterMarkCallback() {
                    @Override
                    public void onError(ErrorCode error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onSuccess(WaterMarkCallback.Result markResult) {
                        buildBuryPoint().trackWaterMarkDone(param.oneId, System.currentTimeMillis());
                        // Each image is encrypted twice: first by EncryptUtils with the session
                        // JSON, then by SecureKeyUtils with this upload's key, before being
                        // wrapped as a form file.
                        byte[] markBytes = encryptImageData(appContext, markResult.image, param.oneId);
                        data.put("markPic", new UploadFormData.FileEntry(SecureKeyUtils.encryptBytes(markBytes, sc), "markPic.jpg"));
                        data.put("mark", markResult.code);
                        byte[] envBytes = encryptImageData(appContext, bestPic, param.oneId);
                        data.put("bestPic", new UploadFormData.FileEntry(SecureKeyUtils.encryptBytes(envBytes, sc), "bestPic.jpg"));

                        if (isDebugEnabled()) {
                            OneSdkManager.getLogBuilder().appendLog("->compare:")
                                .appendLog("bestPicFrame=").appendInt(fisrtFrame.imageData != null ? fisrtFrame.imageData.hashCode() : 0)
                                .appendLog(",bestPicMd5=").appendLog(BinFileReader.getMd5(envBytes))
                                .appendLog(",markPicMd5=").appendLog(BinFileReader.getMd5(markBytes));
                        }

                        // Plan 4 adds no further image. Plan 10 adds smartActionPic from bestFrame
                        // when it has data. Every other plan adds envPic, reusing the bytes
                        // already built for bestPic.
                        if (4 != guideResponse.alive_plan) {
                            if (10 == guideResponse.alive_plan) {
                                if (result.bestFrame != null && result.bestFrame.imageData != null) {
                                    final int degree;
                                    if (ApolloHolder.useFrameDegree()) {
                                        if (result.bestFrame != null && result.bestFrame.resultExtra != null) {
                                            degree = result.bestFrame.resultExtra.degree;
                                        } else {
                                            degree = 270;
                                        }
                                    } else {
                                        if (OneSdkManager.getCameraManager().isBackCamera()) {
                                            degree = 90;
                                        } else {
                                            degree = 270;
                                        }
                                    }
                                    byte[] smartBytes = com.didi.safety.onesdk.util.ImageUtils.rotateToJpeg(result.bestFrame.imageData, result.bestFrame.frameWidth, result.bestFrame.frameHeight, degree);
                                    byte[] smartEnvBytes = encryptImageData(appContext, smartBytes, param.oneId);
                                    data.put("smartActionPic", new UploadFormData.FileEntry(SecureKeyUtils.encryptBytes(smartEnvBytes, sc), "smartActionPic"));
                                    if (isDebugEnabled()) {
                                        OneSdkManager.getLogBuilder().appendLog(",smartActionPicFrame=").appendInt(result.bestFrame.imageData.hashCode())
                                            .appendLog(",smartActionPicMd5=").appendLog(BinFileReader.getMd5(smartEnvBytes));
                                    }
                                }
                            } else {

                                data.put("envPic", new UploadFormData.FileEntry(SecureKeyUtils.encryptBytes(envBytes, sc), "envPic"));
                            }
                        }


                        // Both arrays follow secondList order, taking posX as quality and posY as
                        // attack score.
                        JSONArray qualityScoreArray = new JSONArray();
                        JSONArray attackScoreArray = new JSONArray();
                        try {
                            JSONArray jsonArray = null;
                            // The array exists only when the light sensor is enabled, so
                            // colorLight is omitted otherwise.
                            if (detectController.isLightSensorEnabled()) {
                                jsonArray = new JSONArray();
                            }
                            //图片集合
                            if (!result.secondList.isEmpty()) {
                                if (isDebugEnabled()) {
                                    OneSdkManager.getLogBuilder().appendLog(",actionPicNum=").appendInt(result.secondList.size());
                                }

                                for (int i = 0; i < result.secondList.size(); i++) {
                                    DetectFrame entry = result.secondList.get(i);
                                    final int degree;
                                    if (ApolloHolder.useFrameDegree()) {
                                        if (entry != null && entry.resultExtra != null) {
                                            degree = entry.resultExtra.degree;
                                        } else {
                                            degree = 270;
                                        }

                                    } else {
                                        if (OneSdkManager.getCameraManager().isBackCamera()) {
                                            degree = 90;
                                        } else {
                                            degree = 270;
                                        }
                                    }
                                    byte[] picBytes = com.didi.safety.onesdk.util.ImageUtils.rotateToJpeg(entry.imageData, entry.frameWidth, entry.frameHeight, degree);
                                    byte[] encryptedBytes = encryptImageData(appContext, picBytes, param.oneId);
                                    // Keys are 1-based; for example three frames give actionPic1,
                                    // actionPic2 and actionPic3.
                                    String key = "actionPic" + (i + 1);
                                    data.put(key, new UploadFormData.FileEntry(SecureKeyUtils.encryptBytes(encryptedBytes, sc), key + ".jpg"));

                                    qualityScoreArray.put(entry.posX);
                                    attackScoreArray.put(entry.posY);
                                    // 增加光线信息
                                    if (jsonArray != null) {
                                        JSONObject lightObject = new JSONObject();
                                        lightObject.put("color", entry.frameId);
                                        if (isDebugEnabled()) {
                                            OneSdkManager.getLogBuilder()
                                                .appendLog(",picFrame").appendInt(i).appendLog("=").appendInt(entry.imageData != null ? entry.imageData.hashCode() : 0)
                                                .appendLog(",picMd5").appendInt(i).appendLog("=").appendLog(BinFileReader.getMd5(encryptedBytes))
                                                .appendLog(",color").appendInt(i).appendLog("=").appendLog(entry.frameId);
                                        }

                                        // Each light entry pairs the frame's frameId as color with
                                        // its quality as a string, wrapped under the same
                                        // actionPic key.
                                        lightObject.put("lightLevel", "" + entry.quality);
                                        JSONObject wrapperObject = new JSONObject();
                                        wrapperObject.put(key, lightObject);
                                        jsonArray.put(wrapperObject);
                                    }
                                }
                            }

                            if (jsonArray != null) {
                                String jsonString = jsonArray.toString();
                                extra.put("colorLight", jsonString);
                            }
                            extra.put("suspectImageQualityScore", qualityScoreArray);
                            extra.put("suspectImageAttackScore", attackScoreArray);
                            // The whole extra map, including the nested JSON arrays, is copied
                            // into one JSONObject and sent as a string field.
                            JSONObject obj = new JSONObject();
                            Set<Map.Entry<String, Object>> set = extra.entrySet();
                            for (Map.Entry entry : set) {
                                obj.put((String) entry.getKey(), entry.getValue());
                            }

                            data.put("extra", obj.toString());

                            // Success is reported only after every image and field is in place;
                            // any throw while building goes to NO_DETECT_RESULT instead.
                            callback.onSuccess(data);
                        } catch (Throwable e) {
                            SafetyLog.logException(e);
                            callback.onError(ErrorCode.NO_DETECT_RESULT);
                        }
                    }
                });
        } catch (Throwable e) {
            // Catches synchronous failures such as rotating a frame or starting the watermark;
            // failures inside the watermark callback are handled by its own catch.
            e.printStackTrace();
            callback.onError(ErrorCode.NO_DETECT_RESULT);
        }

    }

    public BuryPoint buildBuryPoint() {
        // A new BuryPoint is made on every call; fields are filled only when param exists, with
        // oneStopModel "0" and featureNumbers 0 before any guide reply.
        BuryPoint.Builder builder = new BuryPoint.Builder();
        if (param != null) {
            builder.oneId = param.oneId;
            builder.token = param.token;
            builder.bizCode = param.bizCode;
            builder.cardArray = param.cardArray;
            builder.alivePlan = OneSdkManager.alivePlan;
            builder.oneStopModel = guideResponse != null ? guideResponse.oneStopModel : "0";
            builder.featureNumbers = guideResponse != null ? guideResponse.featureNumbers : 0;
        }
        BuryPoint buryPoint = new BuryPoint(builder);
        return buryPoint;
    }

    @Override
    public String getCompareUrl() {
        return OneSdkManager.buildApiUrl(BiometricVerifier.baseUrl + "/dd_face_global_compare3");
    }


    @Override
    protected boolean handleSpecialError(int result, JSONObject data, long times, long detectTime) {
        // 100006 opens the appeal result page in mode 3, and 100008 opens the failure page in mode
        // 1, both with buildAppealParam and both tracked against the guide path; every other code
        // returns false.
        String errMsg = data.optString("message");

        if (100006 == result) {
            buildBuryPoint().trackCompareFailed(result, errMsg, times, detectTime, HttpUrlUtils.getPath(getGuideUrl()));
            AppealResultAct.startWithParam(appContext,
                3, errMsg, buildAppealParam());
            return true;
        }

        if (100008 == result) {
            buildBuryPoint().trackCompareFailed(result, errMsg, times, detectTime, HttpUrlUtils.getPath(getGuideUrl()));
            GlobalBioFailedActivity.startWithParam(appContext, result,
                errMsg, 1, buildAppealParam());
            return true;
        }
        return false;
    }

    public void setVideoPath(String videoPath) {
        // Held until the next onDetectFinished or onRetryDetect uploads and clears it.
        this.videoPath = videoPath;
    }

    public void setExtraVideoPath(String videoPath) {
        // Held until a finish or retry uploads it, which happens only while both video toggles are
        // on.
        this.extraVideoPath = videoPath;
    }
}
