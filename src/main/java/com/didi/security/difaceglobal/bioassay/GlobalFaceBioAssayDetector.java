/*
 * Runs one face liveness session. onStartDetect reads the guide response to set up the engine, the
 * UI, optional recording and the light sensor, then builds a GlobalDetectHelper once.
 * onDetectFrame hands every accepted algorithm frame to that helper, and the helper reports back
 * through a DetectCallback2 whose events drive tips, screen colors, timeout dialogs and the final
 * outcome. On success the frames and packed feature vectors are stored in a DetectResult and
 * submitted to the host flow, sometimes only after a fingerprint camera capture. On failure
 * finishWithFailure may upload the primary frame, error counts and video before notifying the
 * result; flags such as faceSucceeded, recording and videoPath tie these callbacks together.
 */
package com.didi.security.difaceglobal.bioassay;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BiometricVerifier;
import com.didi.safety.onesdk.business.DetectController;
import com.didi.safety.onesdk.business.detect.BasePresenter;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.business.model.RandomPositionParam;
import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.manager.DetectManager;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.util.AccountUtils;
import com.didi.safety.onesdk.util.ColorUtils2;
import com.didi.safety.onesdk.util.EncryptUtils;
import com.didi.safety.onesdk.util.OneSdkConstants;
import com.didi.safety.onesdk.ui.ButtonCallbacks;
import com.didi.security.difaceglobal.R;
import com.didi.security.difaceglobal.appeal.GlobalFaceButton;
import com.didi.security.difaceglobal.guide.GlobalFaceGuideResponse;
import com.didi.security.wireless.SecurityLib;
import com.didi.security.wireless.adapter.SecurityWrapper;
import com.didichuxing.alphaonesdk.AlphaDetectEngine;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;
import com.didichuxing.dfbasesdk.http.FormData;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.dfbasesdk.utils.LogUtils;
import com.didichuxing.foundation.rpc.RpcCallbacks;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.security.safecollector.DeviceCollector;
import com.didi.security.difaceglobal.bioassay.GlobalDetectHelper.DetectCallback2;
import com.didi.security.difaceglobal.bioassay.GlobalDetectHelper.FrameOptions;
import com.didi.security.difaceglobal.bioassay.GlobalDetectHelper.GlobalDetectHelperBuilder;
import gd.RecordCallback;
import hd.ImageReportResponse;
import safety.callback.CaptureCallback;
import ld.EdgeOffset;
import ld.ModelInfo;
import mf.RegionUtils;
import rf.ApiHosts;
import rf.CryptoUtils;
import ui.SecureCodec;
import zi.HandlerHolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Inherits detectView and getDetectController from BasePresenter, and both are used throughout.
 * onStartDetect and onStopDetect bracket a session, and a second start reuses the helpers built by
 * the first.
 */
public class GlobalFaceBioAssayDetector extends BasePresenter {
    /**初始颜色序列*/
    String[] initialColors = new String[] {"#FFFFFFFF", "#FFFFFFFF", "#FFFFFFFF", "#FFFFFFFF", "#FFFFFFFF", "#FFFFFFFF"};
    /**颜色序列总时长（秒）*/
    private float totalDuration = 3.0f;
    /**总操作数*/
    private int actionCount = initialColors.length;
    /**
     * Starts at an arbitrary value, so in debug mode the first frame's flag is normally logged;
     * after that only changes of flag are logged.
     */
    private int lastFaceFlag = -98765;
    /**
     * Advances only while debug logging is on, so it counts logged frames rather than all frames.
     */
    private int frameIndex = 0;
    /**
     * Keeps notifyFaceState(2) to at most one call per start; onStartDetect clears it only for
     * plans 4 and 10.
     */
    private boolean faceFlagReported = false;
    /**需要偏移时的检测模式*/
    private static final int EVALUATION_DETECT_MODE = 4;
    /**默认检测模式*/
    private static final int DEFAULT_DETECT_MODE = 0;

    /**是否正在录制*/
    private boolean recording;
    /**
     * Written by the light listener's onAccuracyChanged and read back by toDebugJson.
     */
    public String sensorAccuracy;
    /**
     * Reset on each registration and then replaced by values[0] of every light event.
     */
    private float lightValue;
    private SensorManager sensorManager;
    private SensorEventListener lightListener;
    private String sensorError;
    /**
     * 0 until the first light event arrives, then 1; toDebugJson reports it under "callback".
     */
    private int lightCallbackState;
    private String fingerPath;//指纹相机录制文件路径
    /**
     * Set by the recorder's onFinish or by the fingerprint capture callback, and read by the
     * delayed upload task in finishWithFailure.
     */
    String videoPath;
    /**
     * Starts at -1 because onTimeout increments before comparing, so the first timeout leaves it
     * at 0.
     */
    private int retryCount = -1;

    /**
     * Filled by onDetectSucceeded and exposed through getDetectResult; a new instance is created
     * only on the first success and then reused.
     */
    public static class DetectResult {
        public List<DetectFrame> firstList;
        public List<DetectFrame> secondList;
        public List<DetectFrame> thirdList;   // 与 firstList 相同
        public byte[] imageBytes;             // 特征向量打包后的 byte[]
        public DetectFrame bestFrame;
    }
    final GlobalFaceGuideResponse guideResponse;
    final private GlobalFaceGuideFlow host;
    private final GlobalFaceGuideResponse.Steady steadyConfig;
    private final GlobalLivenessPage uiCallback;
    /**
     * Built lazily on the first onStartDetect and reused on later starts, so its builder settings
     * are fixed at that first start.
     */
    private GlobalDetectHelper detectHelper;
    private GlobalLivenessHelper livenessHelper;
    /**
     * actionConfig and colorConfig are filled by applyGuideConfig and handed to the helper
     * builder, so they must be parsed before the helper is built.
     */
    private GlobalDetectHelper.FrameOptions actionConfig = new FrameOptions();
    private GlobalDetectHelper.DetectConfig colorConfig = new GlobalDetectHelper.DetectConfig();
    /**当前动作索引*/
    private int currentIndex;
    /**
     * Created on the first start only; a later start keeps the existing counter.
     */
    private AtomicInteger sessionCounter;
    /**
     * 0 unless a failure happens while recording, which sets 1200 ms; nothing in this class sets
     * it back, so later failure uploads keep that delay.
     */
    private int uploadDelay = 0;
    private DetectResult detectResult;
    private Context context;
    private boolean faceStartReported;
    /**
     * Set when the helper reports success; onDetectFrame drops all frames while it is true, and
     * onStartDetect clears it.
     */
    private boolean faceSucceeded;

    /**
     * The host must be a GlobalFaceGuideFlow, or the cast throws ClassCastException. Plan 6 is
     * rewritten to 7 on the shared response object before it is stored, so every plan check here
     * and in other holders of that response sees 7.
     */
    public GlobalFaceBioAssayDetector(BiometricVerifier host, GlobalFaceGuideResponse resp, GlobalLivenessPage callback) {
        context = OneSdkManager.getContext();
        this.host = (GlobalFaceGuideFlow) host;
        if (resp.alive_plan == 6) {
            resp.alive_plan = 7;
        }
        this.guideResponse = resp;
        this.steadyConfig = resp.steady;
        this.uiCallback = callback;
    }

    /**
     * Packs each frame's vector end to end as little-endian floats through floatsToBytes, with a
     * fixed size of 3920 floats per frame. For example, two frames give 3920 × 4 × 2 = 31,360
     * bytes. A null list yields null and an empty list yields a zero-length array.
     */
    private byte[] packFrameFeatures(List<float[]> features) {
        if (features == null) return null;
        int dim = 3920;
        int frameCount = features.size();
        // 每个 float 占 4 字节
        int TOTAL = dim * 4 * frameCount;
        byte[] temp = new byte[TOTAL];

        int pos = 0;
        for (int i = 0; i < frameCount; i++) {
            float[] feat = features.get(i);
            byte[] curBytes = floatsToBytes(feat);
            System.arraycopy(curBytes, 0, temp, pos, curBytes.length);
            pos += curBytes.length;
        }
        return temp;
    }


    /**
     * Chooses a region tag by substring of the SDK base URL. The first matching marker wins, and
     * any other URL gets the default tag.
     */
    private String resolveRegion() {
        String baseUrl = OneSdkManager.getBaseUrl();
        if (baseUrl.contains("didifinance")) return "mx-fintech";
        if (baseUrl.contains("didipay")) return "sofi";
        return "us-fintech";
    }

    /**
     * Builds the single ModelInfo passed to loadModels for the fingerprint capture. The timeout is
     * the remote camera length in seconds × 1000, so 5 gives 5000 ms; the same delay is later
     * waited before the result is submitted.
     */
    private ModelInfo[] buildDetectParams() {
        ModelInfo info = new ModelInfo();
        info.enabled = true;
        info.timeoutMs = ApolloHolder.getFingerprintCameraLength()*1000;
        info.temperatureStart = ApolloHolder.getTemperatureStart();
        info.temperatureEnd = ApolloHolder.getTemperatureEnd();
        return new ModelInfo[]{info};
    }

    /**
     * Passed to setFeatureCacheSize. It is zero unless the one-stop flag is exactly "1".
     */
    private int getFeatureNumber() {
        if (guideResponse != null && TextUtils.equals("1", guideResponse.oneStopModel)) {
            //一站式模式
            return guideResponse.featureNumbers;
        }
        return 0;
    }

    /**
     * 解析颜色检测配置
     */
    private void parseColorInfo(GlobalFaceGuideResponse.ColorInfo colorInfo) {
        // Each field is written only when its text is non-empty, so defaults survive. Because one
        // try covers everything, a malformed number stops parsing at that field: fields already
        // assigned are kept, and later ones, including hintText and skipFlags, are skipped.
        try {
            if (!TextUtils.isEmpty(colorInfo.colorMax)) {
                colorConfig.scoreThreshold = Float.parseFloat(colorInfo.colorMax);
            }
            if (!TextUtils.isEmpty(colorInfo.colorMin)) {
                colorConfig.secondaryRatio = Float.parseFloat(colorInfo.colorMin);
            }
            if (!TextUtils.isEmpty(colorInfo.colorYaw)) {
                colorConfig.primaryRatio = Float.parseFloat(colorInfo.colorYaw);
            }
            if (!TextUtils.isEmpty(colorInfo.colorPitch)) {
                colorConfig.tertiaryRatio = Float.parseFloat(colorInfo.colorPitch);
            }
            if (!TextUtils.isEmpty(colorInfo.colorErrorCount)) {
                colorConfig.maxCount = Integer.parseInt(colorInfo.colorErrorCount);
            }
            if (!TextUtils.isEmpty(colorInfo.isAddLightSensor)) {
                colorConfig.minCount = Integer.parseInt(colorInfo.isAddLightSensor);
            }
            if (!TextUtils.isEmpty(colorInfo.colorWaitCount)) {
                colorConfig.colorWaitCount = Integer.parseInt(colorInfo.colorWaitCount);
            }
            // Copied even when null; onStartDetect passes it straight to showWireframe.
            colorConfig.label = colorInfo.wireframeUrl;
            // A null or empty array keeps whatever skipFlags held before.
            if (colorInfo.colorErrorTypeArray != null && colorInfo.colorErrorTypeArray.length > 0) {
                colorConfig.errorFlags = colorInfo.colorErrorTypeArray;
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * 解密颜色序列配置，解析颜色列表并计算总时长
     *
     * @param key    传给解密方法的最后一个参数
     * @param iv     与 value3 拼接后参与解密
     * @param value3 每个颜色的时长（毫秒），同时参与解密
     * @param value4 延迟帧数
     */
    private void parseExtraConfig(String key, String iv, String value3, String value4) {
        // 记录开始解析的调试日志
        if (isDebugLog()) {
            OneSdkManager.getLogBuilder().appendLog("->parseColor:");
        }
        // 校验核心参数是否完整，缺失则直接返回
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(value3)) {
            // On this early return actionConfig keeps its previous colors and colorIds, and
            // totalDuration and actionCount are left unchanged.
            if (isDebugLog()) {
                OneSdkManager.getLogBuilder().appendLog(",value=null");
            }
            return;
        }
        // 拼接 iv 和 value3，连同固定向量与 key 一起解密
        String keyData = iv + value3;
        String colorStr = CryptoUtils.decrypt(keyData, "RandomInitVector", key);
        // 校验解密是否成功
        if (TextUtils.isEmpty(colorStr)) {
            if (isDebugLog()) {
                OneSdkManager.getLogBuilder().appendLog(",decrypt=fail");
            }
            return; // 解密失败直接返回
        }
        // 解密成功，将逗号分隔的字符串拆分为数组，并截取最多6个颜色元素
        String[] split = colorStr.split(",");
        // split never returns null, and an empty decrypted string has already returned above. For
        // example, eight decrypted colors are cut to the first six.
        if (split != null && split.length > 0) {
            if (split.length > 6) {
                actionConfig.colors = Arrays.copyOf(split, 6);
            } else {
                actionConfig.colors = split;
            }
        }
        // 校验颜色数组是否有效
        if (actionConfig.colors != null && actionConfig.colors.length > 0) {
            int length = actionConfig.colors.length;
            // 创建颜色值数组，并逐个解析颜色字符串
            actionConfig.colorValues = new int[length];
            for (int i = 0; i < length; i++) {
                // An entry that cannot be parsed falls back to opaque white, 0xFFFFFFFF, so
                // colorIds always has the same length as colors.
                actionConfig.colorValues[i] = ColorUtils2.parseColor(actionConfig.colors[i], 0xFFFFFFFF);
                // 打印日志以便调试颜色解析情况
                if (isDebugLog()) {
                    OneSdkManager.getLogBuilder().appendLog(",c").appendInt(i).appendLog("=").appendLog(Integer.toHexString(actionConfig.colorValues[i]));
                }
            }
        } else {
            actionConfig.colorValues = new int[0]; // 空颜色列表兜底
        }
        // 重复次数等于颜色数量
        actionConfig.colorCount = actionConfig.colorValues.length;
        // 延迟帧数 = value4 + 远程配置值
        try {
            if (!TextUtils.isEmpty(value4)) {
                // For example, value4 "3" with a remote delay of 2 gives 5 frames. A malformed
                // value4 is swallowed and leaves the previous delayFrames.
                actionConfig.framesPerColor = Integer.parseInt(value4) + ApolloHolder.getDelayFrame();
            }
        } catch (Throwable t) {
            // 忽略解析异常，确保主流程不被阻断
        }
        // 总时长（秒）= 颜色数量 * value3 / 1000
        actionCount = split.length;
        // actionCount uses split.length, counted before the cap to six: eight colors with value3
        // "500" give 8 × 500 / 1000 = 4.0 seconds. This parse is outside any try, so a non-numeric
        // value3 throws to the caller.
        totalDuration = (actionCount * Float.parseFloat(value3) / 1000f);
    }


    /**
     * Gates every append to the shared log builder in this class.
     */
    private boolean isDebugLog() {
        return OneSdkManager.isGlobalFaceLivenessPlan();
    }

    /**
     * 应用颜色检测配置
     */
    private void applyGuideConfig() {
        // The extra block is parsed first, and only when value1 is non-empty; colorInfo is parsed
        // afterwards and sets independent fields.
        GlobalFaceGuideResponse.Extra ex = guideResponse.getExtra();
        if (ex != null && !TextUtils.isEmpty(ex.value1)) {
            parseExtraConfig(ex.value1, ex.value2, ex.value3, ex.value4);
        }
        GlobalFaceGuideResponse.ColorInfo colorInfo = guideResponse.colorInfo;
        if (colorInfo != null) {
            parseColorInfo(colorInfo);
        }
    }


    /**
     * Both remote switches must be on for the extra fingerprint capture that runs after a
     * successful detection.
     */
    private boolean shouldUploadFinger() {
        return ApolloHolder.isApplyCamera2() && ApolloHolder.isFingerprintCameraSwitch();
    }

    /**
     * Its only button tracks a failed result and ends the session with DETECT_FAIL. The button
     * style comes from the host's theme color if one is set, then from the region-specific
     * resources, then from the defaults.
     */
    private void showTimeoutSingleButtonDialog() {
        Drawable positiveBg;
        ColorStateList positiveText;

        if (!TextUtils.isEmpty(OneSdkManager.getSdkParam().buttonThemeColor)) {
            positiveBg = GlobalFaceButton.createButtonBackground(OneSdkManager.getSdkParam().buttonThemeColor);
            positiveText = GlobalFaceButton.createTextColor(OneSdkManager.getSdkParam().buttonThemeColor);
        } else if (RegionUtils.isBrRegion()) {
            positiveBg = OneSdkManager.getContext().getDrawable(R.drawable.df_global_dialog_positive_btn_bg_br);
            positiveText = OneSdkManager.getContext().getColorStateList(R.color.df_positive_btn_text_color_br);
        } else {
            positiveBg = OneSdkManager.getContext().getDrawable(R.drawable.df_global_dialog_positive_btn_bg);
            positiveText = OneSdkManager.getContext().getColorStateList(R.color.df_positive_btn_text_color);
        }
        ButtonCallbacks.OnButtonClickListener onButtonClickListener = new ButtonCallbacks.OnButtonClickListener() {
            @Override
            public void onClick() {
                if (isDebugLog()) {
                    OneSdkManager.getLogBuilder().appendLog("->singleBtnTimeoutDialog:").appendLog("onClickTimeoutDialogCancel");
                }
                detectView.getTracker().trackAliveResult(guideResponse.alive_plan, "fail");
                finishWithFailure(ErrorCode.DETECT_FAIL);
            }
        };
        detectView.getDialogManager().showSingleButtonDialog(OneSdkManager.getLocalizedString(R.string.df_timeout_dialog_verify_fail),
                OneSdkManager.getLocalizedString(R.string.df_timeout_dialog_content),
                OneSdkManager.getLocalizedString(R.string.safety_onesdk_iknow), positiveText, positiveBg,
                onButtonClickListener);
    }

    /**
     * Retry resets both helpers so detection starts over without leaving the page; exit tracks a
     * failure and ends with DETECT_FAIL, as the single-button dialog does.
     */
    private void showTimeoutTwoButtonDialog() {
        Drawable positiveBg;
        ColorStateList positiveText;
        if (!TextUtils.isEmpty(OneSdkManager.getSdkParam().buttonThemeColor)) {
            positiveBg = GlobalFaceButton.createButtonBackground(OneSdkManager.getSdkParam().buttonThemeColor);
            positiveText = GlobalFaceButton.createTextColor(OneSdkManager.getSdkParam().buttonThemeColor);
        } else if (RegionUtils.isBrRegion()) {
            positiveBg = OneSdkManager.getContext().getDrawable(R.drawable.df_global_dialog_positive_btn_bg_br);
            positiveText = OneSdkManager.getContext().getColorStateList(R.color.df_positive_btn_text_color_br);
        } else {
            positiveBg = OneSdkManager.getContext().getDrawable(R.drawable.df_global_dialog_positive_btn_bg);
            positiveText = OneSdkManager.getContext().getColorStateList(R.color.df_positive_btn_text_color);
        }
        Drawable negativeBg = OneSdkManager.getContext().getDrawable(R.drawable.df_global_dialog_negative_btn_bg);
        ColorStateList negativeText = OneSdkManager.getContext()
                .getColorStateList(R.color.df_common_negative_btn_text_color);
        ButtonCallbacks.OnButtonClickListener positiveButtonClick = new ButtonCallbacks.OnButtonClickListener() {
            @Override
            public void onClick() {
                if (isDebugLog()) {
                    OneSdkManager.getLogBuilder().appendLog("->twoBtnTimeoutDialog:").appendLog("onClickTimeoutDialogRetry");
                }
                // Both helpers are created lazily in onStartDetect, hence the null checks.
                if (livenessHelper != null) {
                    livenessHelper.reset();
                }
                if (detectHelper != null) {
                    detectHelper.reset();
                }
            }
        };
        ButtonCallbacks.OnButtonClickListener negativeButtonClick = new ButtonCallbacks.OnButtonClickListener() {
            @Override
            public void onClick() {
                if (isDebugLog()) {
                    OneSdkManager.getLogBuilder().appendLog("->twoBtnTimeoutDialog:").appendLog("onClickTimeoutDialogCancel");
                }
                detectView.getTracker().trackAliveResult(guideResponse.alive_plan, "fail");
                finishWithFailure(ErrorCode.DETECT_FAIL);
            }
        };
        detectView.getDialogManager().showTwoButtonDialog(OneSdkManager.getLocalizedString(R.string.df_timeout_dialog_verify_fail),
                OneSdkManager.getLocalizedString(R.string.df_timeout_dialog_content),
                OneSdkManager.getLocalizedString(R.string.df_timeout_dialog_try_again), positiveText, positiveBg,
                OneSdkManager.getLocalizedString(R.string.df_timeout_dialog_exit), negativeText, negativeBg,
                positiveButtonClick, negativeButtonClick);
    }

    /**
     * Writes each float's IEEE bits lowest byte first. For example, 1.0f has bits 0x3F800000 and
     * becomes 00 00 80 3F.
     */
    private byte[] floatsToBytes(float[] array) {
        byte[] bytes = new byte[array.length * 4];
        int pos = 0;
        for (float v : array) {
            int intBits = Float.floatToIntBits(v);
            byte[] b = new byte[]{
                    (byte) intBits,
                    (byte) (intBits >> 8),
                    (byte) (intBits >> 16),
                    (byte) (intBits >> 24)
            };
            System.arraycopy(b, 0, bytes, pos, b.length);
            pos += b.length;
        }
        return bytes;
    }

    /**
     * The state is reset on the calling thread before the post, so toDebugJson reflects the new
     * attempt at once, while registration itself runs on the main handler. The listener is created
     * once and reused, and failures go into sensorError instead of being thrown.
     */
    private void registerLightSensor() {
        lightValue = -999999;
        lightCallbackState = 0;
        sensorError = null;
        HandlerHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (sensorManager == null) {
                        sensorManager = (SensorManager) OneSdkManager.getContext().getSystemService(Context.SENSOR_SERVICE);
                    }
                    if (sensorManager != null) {
                        Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
                        if (lightSensor != null) {
                            if (lightListener == null) {
                                lightListener = new SensorEventListener() {
                                    @Override
                                    public void onAccuracyChanged(Sensor sensor, int accuracy) {
                                        sensorAccuracy = "accuracy:" + accuracy + ", sensor:" + sensor;
                                    }

                                    @Override
                                    public void onSensorChanged(SensorEvent event) {
                                        if (event != null && event.sensor != null
                                                && event.sensor.getType() == Sensor.TYPE_LIGHT) {
                                            if (event.values != null && event.values.length > 0) {
                                                lightValue = event.values[0];
                                                lightCallbackState = 1;
                                            }
                                        }
                                    }
                                };
                            }
                            // A false return from registerListener is recorded as an error, and no
                            // events will arrive in that case.
                            boolean result = sensorManager.registerListener(lightListener, lightSensor,
                                    SensorManager.SENSOR_DELAY_NORMAL);
                            if (!result) {
                                sensorError = "register listener fail";
                            }
                        } else {
                            sensorError = "lightSensor is null";
                        }
                    } else {
                        sensorError = "sensorManager is null";
                    }
                } catch (Throwable e) {
                    sensorError = e.getMessage();
                }
            }
        });
    }

    // 清理传感器监听
    private void unregisterLightSensor() {
        // Removes the listener from every sensor. Exceptions are ignored, and the manager and
        // listener are kept for the next registration.
        HandlerHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (sensorManager != null && lightListener != null) {
                    try {
                        sensorManager.unregisterListener(lightListener);
                    } catch (Throwable e) {
                    }
                }
            }
        });
    }

    /**
     * Runs on the main handler and swallows every Throwable, so reporting does not interrupt
     * detection. The native file call happens only for "face_start" when a file type is present.
     */
    public void reportSecurityEvent(final String tag) {
        HandlerHolder.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.equals("face_start", tag) && guideResponse.getFileType != null) {
                        SecurityLib.nativeGetFdInfo(guideResponse.getFileType);
                    }
                    if (ApolloHolder.isSecurityReportEnabled()) {
                        String region = resolveRegion();
                        if (TextUtils.equals("mx-fintech", region) || TextUtils.equals("sofi", region)) {
                            // Region-specific reporting is used only for the two non-default
                            // region tags; everything else goes through the plain report.
                            SecurityWrapper.reportWithRegion(resolveRegion(), tag, "");
                        } else {
                            SecurityWrapper.report(tag, "");
                        }
                    }
                } catch (Throwable throwable) {
                }
            }
        });
    }


    public DetectResult getDetectResult() {
        return detectResult;
    }

    public GlobalFaceGuideFlow getHost() {
        return host;
    }

    public float getLightValue() {
        return lightValue;
    }

    // 将传感器调试信息拼装为 JSON 字符串
    public String toDebugJson() {
        // With org.json, putting a null value leaves the key out, so a missing error or accuracy
        // simply does not appear. Null is returned only if building the JSON throws.
        try {
            JSONObject json = new JSONObject();
            json.put("callback", lightCallbackState);
            json.put("exception",sensorError);
            json.put("accuracy",sensorAccuracy);
            return json.toString();
        } catch (Throwable e) {
        }
        return null;
    }

    public GlobalFaceGuideResponse getGuideResponse() {
        return guideResponse;
    }

    /**
     * 是否启用光线传感器
     */
    public boolean isLightSensorEnabled() {
        // startIndex is filled by parseColorInfo from isAddLightSensor, and only the value 1
        // enables the sensor. Start and stop use this same check, so registration and
        // unregistration stay paired.
        return 1 == colorConfig.minCount;
    }

    /**
     * 是否需要偏移
     */
    public boolean isOffsetRequired() {
        // Every condition must hold: offsety is non-zero, maxRatios is above 0.1, minRatios is in
        // (0, 0.9), satisfyRatios is in (0, 1) and isNeedOffset is "1". For example, offsety 0.1,
        // max 0.8, min 0.3 and satisfy 0.6 give true, while satisfy 1.0 gives false.
        if (steadyConfig == null) {
            return false;
        }
        return steadyConfig.offsety != 0.0f
                && !(steadyConfig.maxRatios <= 0.1f)
                && !(steadyConfig.minRatios >= 0.9f)
                && !(steadyConfig.minRatios <= 0.0f)
                && !(steadyConfig.satisfyRatios >= 1.0f)
                && !(steadyConfig.satisfyRatios <= 0.0f)
                && TextUtils.equals("1", steadyConfig.isNeedOffset);
    }

    /**
     * 更新彩色动作进度显示
     */
    public void updateActionProgress(int actionIndex, int progress) {
        // Does nothing without a page callback.
        if (uiCallback != null) {
            // An index outside colorIds, such as the -1 passed on start or reset, sends colorId
            // -1.
            int colorId = -1;
            if (actionIndex >= 0 && actionIndex < actionConfig.colorValues.length) {
                colorId = actionConfig.colorValues[actionIndex];
            }
            uiCallback.updateBackground(actionIndex, colorId, progress);
            // Engine info is tracked only for plans 4 and 10.
            if (guideResponse.alive_plan == 4 || guideResponse.alive_plan == 10) {
                DetectManager manager = OneSdkManager.getCurrentSession();
                if (manager != null) {
                    String engineInfo = null;
                    String faceColor = null;
                    // For example, index 2 with color "#FF00FF00" gives "2_#FF00FF00". An index of
                    // -1 leaves engineInfo null, which clears the stored info.
                    if (actionIndex >= 0 && actionIndex < actionConfig.colors.length) {
                        faceColor = actionConfig.colors[actionIndex];
                    }
                    if (faceColor != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(actionIndex);
                        sb.append("_");
                        sb.append(faceColor);
                        engineInfo = sb.toString();
                    }
                    // The session is written only when the value actually changes.
                    if (!TextUtils.equals(engineInfo, manager.getEngineInfo())) {
                        manager.setExtraInfo(engineInfo);
                    }
                }
            }
        }
    }


    /**
     * 检测失败处理
     */
    public void finishWithFailure(ErrorCode errorCode) {
        // Either notifies the result at once or first uploads failure data, and in both cases the
        // caller's errorCode is reported once the upload finishes. A Throwable thrown while the
        // upload is being prepared reports DETECT_FAIL instead.
        if (isDebugLog()) {
             OneSdkManager.getLogBuilder().appendLog("->uploadFailData:").appendLog("code=").appendInt(errorCode != null ? errorCode.code : 0);
        }
        try {
            // The upload happens only when the steady config's isUpload is "1"; otherwise there is
            // no loading dialog and the result is notified immediately.
            if (steadyConfig == null || !TextUtils.equals("1", steadyConfig.isUpload)) {
                notifyResult(errorCode, null);
                return;
            }
            final DiSafetyLoading loading = getDetectController().getLoadingHelper()
                    .createLoading(OneSdkManager.getLocalizedString(com.didi.safety.onesdk.R.string.safety_onesdk_in_uploading));
            if (loading != null) {
                loading.show();
            }
            OneSdkParam sdkParam = OneSdkManager.getBusinessCallback().getParam();
            final Map<String, Object> requestParams = new HashMap<>();
            requestParams.put("oneId", sdkParam.oneId);
            requestParams.put("token", sdkParam.token);
            requestParams.put("bizCode", sdkParam.bizCode);
            final JSONObject json = new JSONObject();
            // detectHelper is used without a null check; if it is null, the exception is caught
            // below and the result becomes DETECT_FAIL.
            int[] counts = detectHelper.getActionFlagCounts();
            List<JSONObject> errorArray = new ArrayList<>();
            for (int i = 0; i < counts.length; i++) {
                JSONObject obj = new JSONObject();
                // Indices 8 to 11 get only their count and no errorType key. One object is still
                // added per index, so 13 counts give 13 entries.
                if (i < 8 || i > 11) {
                    obj.put("errorType", i);
                }
                obj.put("errorTypeNumber", counts[i]);
                errorArray.add(obj);
            }
            json.put("errorArray", errorArray);
            // A fresh key is made on every call. Its signature goes out as "sc", and the same key
            // encrypts both the image and the video.
            final byte[] sessionKey = SecureCodec.newKey();
            // Offsets are sent only in offset mode and only when the controller has one. offsety
            // is sent as a number and the four edges as strings.
            if (isOffsetRequired() && getDetectController() != null) {
                EdgeOffset offset = getDetectController().getEdgeOffset();
                if (offset != null) {
                    json.put("offsety", offset.offsetY);
                    JSONObject edgeOffset = new JSONObject();
                    edgeOffset.put("top", String.valueOf(offset.top));
                    edgeOffset.put("left", String.valueOf(offset.left));
                    edgeOffset.put("bottom", String.valueOf(offset.bottom));
                    edgeOffset.put("right", String.valueOf(offset.right));
                    json.put("imageEdgeOffset", edgeOffset);
                }
            }
            json.put("sc", SecureCodec.sign(sessionKey));
            json.put("channel", "1");
            json.put("sdkVersion", OneSdkManager.getSdkVersion());
            json.put("clientOS", "Android" + DeviceCollector.getOsVersion());
            json.put("appVersion", context != null ? DeviceCollector.getAppVersion(context) : DeviceCollector.getDefaultAppVersion());
            requestParams.put("dataJson", json.toString());
            if (detectHelper.getPrimaryFrame() != null) {

                DetectFrame frame = detectHelper.getPrimaryFrame();
                byte[] data = frame.imageData;
                // The frame is rotated 270 degrees into a JPEG using its own dimensions. Two
                // encryption layers are then applied in this order: first tied to oneId, then with
                // the session key.
                data = AccountUtils.toRotatedJpeg(data, frame.frameWidth, frame.frameHeight,
                        270);
                data = EncryptUtils.encrypt(context, data, sdkParam.oneId);
                data = SecureCodec.encrypt(data, sessionKey);
                requestParams.put("image1", new FormData.BytePart(data, "image1"));
            }
            // Stops the recording and waits 1200 ms before uploading, which gives the recorder's
            // onFinish, the code that sets videoPath, time to run before the delayed task reads
            // it.
            if (recording) {
                uploadDelay = 1200;
                detectView.stopRecord();
            }
            // The upload always runs on the delay handler, even when the delay is zero.
            HandlerHolder.getDelayHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The video is attached only when capture is enabled and a path was recorded.
                    if (guideResponse.captureInfo != null
                            && guideResponse.captureInfo.captureEnable) {
                        if (!TextUtils.isEmpty(videoPath)) {
                            File video = new File(videoPath);
                            video = SecureCodec.encryptFile(video, sessionKey);
                            requestParams.put("video1", video);
                        }
                    }
                    RpcClient client = new RpcClient(OneSdkManager.getContext());
                    String baseUrl = ApiHosts.baseUrl;
                    client.request(ImageReportResponse.class, OneSdkManager.buildApiUrl(baseUrl
                            + "/dd_face_global_report_image_fail?apiVersion=1.0.0"))
                            .post(requestParams, null, new RpcCallbacks.RpcCallback<String>() {
                                @Override
                                public void onSuccess(String arg0) {
                                    if(loading != null){
                                        loading.dismiss();
                                    }
                                    notifyResult(errorCode, null);
                                }

                                @Override
                                public void onFailure(IOException arg0) {
                                    if(loading != null){
                                        loading.dismiss();
                                    }
                                    notifyResult(errorCode, null);
                                }
                            });
                }
            }, uploadDelay);
        } catch (Throwable throwable) {
            notifyResult(ErrorCode.DETECT_FAIL, null);
        }

    }


    @Override
    protected DetectModel[] getDetectModels() {
        return new DetectModel[]{DetectModel.DiFaceBioModelType};
    }

    @Override
    public int getCardPosition(GuideResponseResult.Card card) {
        return 0;
    }

    @Override
    public int getDetectMode() {
        return isOffsetRequired() ? EVALUATION_DETECT_MODE : DEFAULT_DETECT_MODE;
    }

    @Override
    public boolean isSkipOffset() {
        return !isOffsetRequired();
    }

    @Override
    public boolean isSimpleMode() {
        return false;
    }

    @Override
    public boolean shouldShowPreview() {
        return false;
    }

    @Override
    public boolean isAutoFocusEnabled() {
        return true;
    }

    @Override
    public void onDetectFrame(@NonNull DetectResultBean bean, byte[] bytes, int width, int height) {
        if (faceSucceeded) {
            return;
        }
        if (bean == null || bytes == null || width <= 0 || height <= 0 || bean.diFaceResultBean == null) {
            return;
        }
        // Only for retryable plans, the first frame with a non-zero flag notifies state 2, once
        // per start.
        if (OneSdkConstants.isRetryableError(OneSdkManager.alivePlan) && (bean.diFaceResultBean.face_flag != 0 && !faceFlagReported)) {
            faceFlagReported = true;
            host.getFaceRecordDetector().recordStage(2, null);
        }
        if (isDebugLog()) {
            if (lastFaceFlag != bean.diFaceResultBean.face_flag) {
                lastFaceFlag = bean.diFaceResultBean.face_flag;
                OneSdkManager.getLogBuilder().appendLog("->onAlgoResult:")
                        .appendLog("frame=").appendInt(bytes != null ? bytes.hashCode() : 0)
                        .appendLog(",index=").appendInt(frameIndex)
                        .appendLog(",flag=").appendInt(lastFaceFlag);
            }
            frameIndex++;
        }
        // Every frame that gets here is handed to the helper, which drives all the callbacks
        // below.
        detectHelper.processFrame(bean.diFaceResultBean, bytes, width, height, bean.extra);
    }


    @Override
    protected void onStartDetect() {
        if (isDebugLog()) {
            OneSdkManager.getLogBuilder().appendLog("->onStartDetect");
        }
        faceSucceeded = false;
        uiCallback.showGuideText(guideResponse.getWarnInfo().livingPageTxt);
        if (guideResponse.captureInfo != null && guideResponse.captureInfo.captureEnable) {
            // The recording flag follows these callbacks, and both finishWithFailure and onResult
            // stop recording only while it is true.
            detectView.startRecord(new RecordCallback() {
                @Override
                public void onFinish(CaptureCallback.CaptureResult result) {
                    recording = false;
                    if (result.files != null && result.files.size() > 0) {
                        videoPath = result.files.get(0).getPath();
                        host.setVideoPath(videoPath);
                    }
                }

                @Override
                public void onStartRecord() {
                    recording = true;
                }
            });
        }
        if (steadyConfig != null) {
            boolean offsetRequired = isOffsetRequired();
            AlphaDetectEngine engine = AlphaDetectEngine.getInstance();
            // Pushed whenever steady config exists; the flag tells the engine whether to use the
            // offset ratios.
            engine.setRatios(offsetRequired, steadyConfig.maxRatios, steadyConfig.minRatios, steadyConfig.satisfyRatios);
        }
        if (sessionCounter == null) {
            sessionCounter = new AtomicInteger(0);
        }

        // Plans 2, 5 and 10 get one GlobalLivenessHelper per instance, registered as a lifecycle
        // observer of the host activity.
        if ((guideResponse.alive_plan == 2
                || guideResponse.alive_plan == 5
                || guideResponse.alive_plan == 10)
                && livenessHelper == null) {
            livenessHelper = new GlobalLivenessHelper(context, uiCallback.getRootView(), getGuideResponse().country);
            uiCallback.getHostActivity().getLifecycle().addObserver(livenessHelper);
            livenessHelper.showActionViews(guideResponse.face_plus_action);
            uiCallback.onDetectStart();
        }
        if (guideResponse.alive_plan == 1 || guideResponse.alive_plan == 7) {
            uiCallback.showErrorState();
        }
        // Plans 4 and 10 clear the previous engine info, parse the color config, start the light
        // sensor if enabled, configure the engine from colorConfig (colorMin, colorMax, colorYaw
        // and colorPitch, in that argument order) and notify face state 1.
        if (guideResponse.alive_plan == 4 || guideResponse.alive_plan == 10) {
            DetectManager detectSession = OneSdkManager.getCurrentSession();
            if (detectSession != null) {
                detectSession.setExtraInfo(null);
            }
            applyGuideConfig();
            uiCallback.showSingleTip();
            uiCallback.showWireframe(colorConfig.label);
            if (isLightSensorEnabled()) {
                registerLightSensor();
            }
            AlphaDetectEngine engine = AlphaDetectEngine.getInstance();
            engine.configure(true, colorConfig.secondaryRatio, colorConfig.scoreThreshold, colorConfig.primaryRatio, colorConfig.tertiaryRatio);
            faceFlagReported = false;
            host.getFaceRecordDetector().recordStage(1, null);
        } else {
            // Other plans reset the background to no color and no progress.
            uiCallback.updateBackground(-1, -1, 0);
        }
        if (detectHelper == null) {
            GlobalFaceGuideResponse.CustomizedInfo customizedInfo = guideResponse.getCustomizedInfo();
            GlobalFaceGuideResponse.ModelParam modelParams = guideResponse.getModelParam();
            // Uses a fixed 30 frames and a split of 3. Plan 10 is limited to one retry, and every
            // other plan uses the attack retry count from the model parameters.
            detectHelper = new GlobalDetectHelperBuilder(this).setMode(guideResponse.alive_plan)
                    .setActionSequence(guideResponse.face_plus_action)
                    .setMaxScaleFactor(customizedInfo.mirrorLongest)
                    .setMinScaleFactor(customizedInfo.mirrorShortest)
                    .setQualityFloor(modelParams.getQualityParam().getValue())
                    .setFrameOptions(actionConfig)
                    .setDetectConfig(colorConfig)
                    .setFaceErrorLimit(colorConfig.maxCount)
                    .setFrameCount(30)
                    .setTimeout(modelParams.getAttackParam().getTimeout())
                    .setSplitCount(3)
                    .setRetryCount(guideResponse.alive_plan == 10 ? 1 : modelParams.getAttackParam().getRetryTimes())
                    .setQualityThreshold(modelParams.getQualityParam().getValue())
                    .setAttackThreshold(modelParams.getAttackParam().getAttackThreshold())
                    .setTimeoutSeconds(getTimeLimitSeconds())
                    .setFeatureCacheSize(getFeatureNumber())
                    .setCallback(new DetectCallback2() {
                        @Override
                        public void onResult(int i, List<DetectFrame> firstFrames, List<DetectFrame> secondFrames, List<DetectFrame> thirdFrames, DetectFrame bestFrame, List<float[]> features) {
                            // Set first so that frames still arriving while recording stops are
                            // dropped by onDetectFrame.
                            faceSucceeded = true;
                            if (isDebugLog()) {
                                OneSdkManager.getLogBuilder().appendLog("->faceSuccess:").appendLog("isRecording=").appendBoolean(recording);
                            }
                            if (recording) {
                                detectView.stopRecord();
                            }
                            reportSecurityEvent("face_end");
                            // 需要录制指纹相机视频时，延迟后再提交结果
                            if (shouldUploadFinger()) {
                                // In the capture result, a file whose path contains "finger"
                                // becomes the extra video path and any other file replaces
                                // videoPath.
                                OneSdkManager.getCurrentSession().loadModels(new CaptureCallback() {
                                    @Override
                                    public void onError(Exception e) {
                                    }

                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onCaptured(@NonNull CaptureCallback.CaptureResult captureResult) {
                                        for (File file : captureResult.files) {
                                            if(file.getAbsolutePath().contains("finger")) {
                                                fingerPath = file.getPath();
                                                host.setExtraVideoPath(fingerPath);
                                                continue;
                                            }
                                            videoPath = file.getPath();
                                            host.setVideoPath(videoPath);
                                        }
                                    }
                                },buildDetectParams());
                                // Waits as long as the capture timeout, for example 5000 ms for a
                                // length of 5, before submitting. The return below keeps the
                                // result from being submitted twice.
                                HandlerHolder.getDelayHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onDetectSucceeded(i, firstFrames, secondFrames, thirdFrames,  bestFrame, features);
                                    }
                                },ApolloHolder.getFingerprintCameraLength()*1000);
                                return;
                            }
                            onDetectSucceeded(i, firstFrames, secondFrames, thirdFrames,  bestFrame, features);
                        }

                        @Override
                        public void onReset() {
                            // A full reset reuses the face-error reset path with flag 0.
                            onFaceErrorReset(0);
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFaceError(int i) {
                            // 0 and 1 show the same text with different tip types; values outside
                            // 0 to 3 show nothing.
                            if (i == 0) {
                                detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_not_centered), 1);
                            } else if (i == 1) {
                                detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_not_centered), 0);
                            } else if (i == 2) {
                                detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_face_too_far), 3);
                            } else if (i == 3) {
                                detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_face_too_close), 4);
                            }
                        }

                        @Override
                        public void onDetectPassed() {
                            // The "face_start" event is reported only once per detector instance,
                            // because nothing here clears the flag.
                            if (!faceStartReported) {
                                faceStartReported = true;
                                reportSecurityEvent("face_start");
                            }
                        }

                        @Override
                        public void onWrongAction(int i) {
                            // Each value from 1 to 4 shows its own action hint; other values are
                            // ignored.
                            if (i == 1) {
                                uiCallback.showProgressTips(OneSdkManager.getLocalizedString(R.string.df_liveness_tip_blink), OneSdkManager.getLocalizedString(R.string.df_liveness_tip_blink_please));
                            } else if (i == 2) {
                                uiCallback.showProgressTips(OneSdkManager.getLocalizedString(R.string.df_liveness_tip_mouth), OneSdkManager.getLocalizedString(R.string.df_liveness_tip_mouth_please));
                            } else if (i == 3) {
                                uiCallback.showProgressTips(OneSdkManager.getLocalizedString(R.string.df_liveness_tip_shake), OneSdkManager.getLocalizedString(R.string.df_liveness_tip_shake_please));
                            } else if (i == 4) {
                                uiCallback.showProgressTips(OneSdkManager.getLocalizedString(R.string.df_liveness_tip_nod), OneSdkManager.getLocalizedString(R.string.df_liveness_tip_nod_please));
                            }
                        }

                        @Override
                        public void onFlagChange(int i) {
                            // The steady parameters are copied only when present, so an empty
                            // parameter object is tracked otherwise.
                            RandomPositionParam randomPositionParam = new RandomPositionParam();
                            if (guideResponse != null) {
                                if (guideResponse.steady != null) {
                                    randomPositionParam.setNeedOffset(guideResponse.steady.isNeedOffset);
                                    randomPositionParam.setMaxRatios(guideResponse.steady.maxRatios);
                                    randomPositionParam.setMinRatios(guideResponse.steady.minRatios);
                                    randomPositionParam.setOffsetY(guideResponse.steady.offsety);
                                    randomPositionParam.setSatisfyRatios(guideResponse.steady.satisfyRatios);
                                }
                            }
                            detectView.getTracker().trackRandomPosition(detectView.getScene(), randomPositionParam, i);
                        }

                        @Override
                        public void onTimeout() {
                            // Plans 1, 6 and 7 always get the single-button dialog and do not
                            // count retries.
                            if (guideResponse.alive_plan == 1 || guideResponse.alive_plan == 6 || guideResponse.alive_plan == 7) {
                                showTimeoutSingleButtonDialog();
                                return;
                            }
                            retryCount++;
                            // A retryTimes of -1 means no limit. With 2: the first timeout gives
                            // retryCount 0, the second 1, and the third 2, which reaches the limit
                            // and shows the single-button dialog.
                            if (steadyConfig != null && steadyConfig.retryTimes != -1.0f && retryCount >= steadyConfig.retryTimes) {
                                showTimeoutSingleButtonDialog();
                                return;
                            }
                            showTimeoutTwoButtonDialog();
                        }


                        @Override
                        public void onColorfulStart() {
                            // Clears the color progress before the hold hint. The plan 10 check
                            // reads OneSdkManager.alivePlan, not the guide response.
                            updateActionProgress(-1, 0);
                            if (OneSdkManager.alivePlan == 10) {
                                livenessHelper.reset();
                            }
                            uiCallback.showProgressTips(null, OneSdkManager.getLocalizedString(R.string.df_liveness_colorful_hold));
                        }

                        @Override
                        public void onProgressPercent(final int percent) {
                            if (uiCallback != null) {
                                uiCallback.setMaskProgress(percent);
                            }
                        }

                        @Override
                        public void onActionChange(int i, int i1, int i2, int i3) {
                            // i2 and i3 drive the progress animation, while i1 and i2 pick the
                            // next action view.
                            uiCallback.animateProgress(i2, i3);
                            if (livenessHelper != null) {
                                livenessHelper.showNextAction(i1, i2);
                            }
                        }

                        @Override
                        public void onProgress(int i, int i1) {
                            // The first argument is the progress and the second the color index,
                            // matching advanceAction's parameter order.
                            advanceAction(i, i1);
                        }

                        @Override
                        public void onActionFlag(int faceFlag) {
                            // Only flags 4 to 7 show a tip here; other flags are ignored.
                            if (faceFlag == 4) {
                                detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_not_centered), 0);
                            } else if (faceFlag == 5) {
                                detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_occ), 0);
                            } else if (faceFlag == 6) {
                                detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_blur), 0);
                            } else if (faceFlag == 7) {
                                detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_illum), 0);
                            }
                        }

                        // This state lives in the callback object, so it carries over between
                        // starts because the helper is reused.
                        private int lastAction = 0;
                        private int sameActionCount = 0;
                        @Override
                        public void onFrameFlag(int faceFlag) {
                            // A new flag only arms the counter. The tip appears on the third
                            // repeat after that, so four equal frames in a row, and then on every
                            // further repeat. Because lastAction starts at 0, a first run of 0
                            // needs only three frames.
                            if (faceFlag == lastAction) {
                                // 同一 faceFlag 连续出现不足 3 次时不提示
                                sameActionCount++;
                                if (sameActionCount < 3) {
                                    return;
                                }
                            } else {
                                // faceFlag变化了，更新lastAction，重置计数
                                lastAction = faceFlag;
                                sameActionCount = 0;
                                return;
                            }
                            switch (faceFlag) {
                                case 0:
                                    // Flag 0 shows the not-centered text with tip type 99, while
                                    // flag 1 uses its own value.
                                    detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_not_centered), 99);
                                    break;
                                case 1:
                                    detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_not_centered), faceFlag);
                                    break;
                                case 2:
                                    detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_face_too_far), faceFlag);
                                    break;
                                case 3:
                                    detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_face_too_close), faceFlag);
                                    break;
                                case 4:
                                    detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_pose), faceFlag);
                                    break;
                                case 5:
                                    detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_occ), faceFlag);
                                    break;
                                case 6:
                                    detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_blur), faceFlag);
                                    break;
                                case 7:
                                    detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_illum), faceFlag);
                                    break;
                                case 12:
                                    detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_eye_occ), faceFlag);
                                    break;
                                case -1:
                                    // Flag -1 shows the color hold hint with tip type 0.
                                    detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_liveness_colorful_hold), 0);
                                    break;
                                default:
                                    // Flags 15 to 17 reuse the distance and centering texts; any
                                    // other unlisted flag shows nothing.
                                    switch (faceFlag) {
                                        case 15:
                                            detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_face_too_close), faceFlag);
                                            break;
                                        case 16:
                                            detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_face_too_far), faceFlag);
                                            break;
                                        case 17:
                                            detectView.showTip(OneSdkManager.getLocalizedString(R.string.df_bioassay_act_error_not_centered), faceFlag);
                                            break;
                                    }
                            }

                        }

                        @Override
                        public void onFaceErrorReset(int faceFlag) {
                            // Clears the progress and engine info through index -1 and sets the
                            // screen color to -1; plan 10 also resets the liveness actions.
                            updateActionProgress(-1, 0);
                            DetectController controller = getDetectController();
                            if (controller != null) {
                                controller.setScreenColor(-1);
                            }
                            if (OneSdkManager.alivePlan == 10) {
                                livenessHelper.reset();
                            }
                        }
                    }).build();
            // Registered once, right after building, so the helper follows the host activity's
            // lifecycle.
            uiCallback.getHostActivity().getLifecycle().addObserver(detectHelper);
        }
    }

    /**
     * thirdList is set to the same list as firstList. The features are packed into imageBytes,
     * which is null if no features came, before the host gets the built result.
     */
    private void onDetectSucceeded(int i, List<DetectFrame> firstFrames, List<DetectFrame> secondFrames, List<DetectFrame> thirdFrames, DetectFrame bestFrame, List<float[]> features) {
        if (detectResult == null) {
            detectResult = new DetectResult();
        }
        detectResult.firstList = firstFrames;
        detectResult.thirdList = firstFrames;
        detectResult.secondList = secondFrames;
        detectResult.bestFrame = bestFrame;
        detectResult.imageBytes = packFrameFeatures(features);
        host.submitResult(detectView.buildDetectResult());
    }

    /**
     * 解析时间限制（秒）
     */
    private int getTimeLimitSeconds() {
        if (steadyConfig == null) {
            return 0;
        }
        float time = steadyConfig.timeLimit;
        if (time <= 0.0f) {
            return 0;
        }
        // 最小8秒
        if (time < 8.0f) {
            return 8;
        }
        return (int) time;
    }


    /**
     * 切换到指定动作并更新进度
     **/
    private void advanceAction(int progress, int index) {
        // With three colors, index 0 and progress 40 set color 0 and show 40, while index 2 sets
        // the last color and always shows 100. Negative or too-large indexes are ignored, and any
        // exception is only logged.
        if (index >= 0) {
            try {
                if (index <= actionConfig.colorValues.length - 1) {
                    currentIndex = index;
                    int color = actionConfig.colorValues[currentIndex];
                    DetectController controller = getDetectController();
                    if (controller != null) {
                        controller.setScreenColor(color);
                    }
                    if (index == actionConfig.colorValues.length - 1) {
                        updateActionProgress(index, 100);
                        return;
                    }
                    updateActionProgress(index, progress);
                }
            } catch (Throwable t) {
                LogUtils.logError(t.toString());
            }
        }


    }

    @Override
    protected void onStopDetect() {
        if (isDebugLog()) {
            OneSdkManager.getLogBuilder().appendLog("->onStopDetect");
        }
        if (isLightSensorEnabled()) {
            unregisterLightSensor();
        }
    }

}
