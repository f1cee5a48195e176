/*
 * Holds the state of one collection run in static fields and controls how the run ends. Callers
 * configure it through init and the setters, and detection work uploads through the current
 * DetectManager session. A run is closed by exit or exitAndCallback: they release the session and
 * report an exit event with common parameters. notifyResult then lets an optional interceptor act
 * before finishInternal flushes pending callbacks, clears per-run state and posts a CollectResult
 * on the main handler. URL helpers join paths onto a base that ends in a slash, and lazily created
 * singletons hold the log uploader and preferences store.
 */
package com.didi.safety.onesdk.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.BottomBarView;
import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.PendingCallback;
import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.BusinessCallback;
import com.didi.safety.onesdk.report.OnesdkLogBean;
import com.didi.sdk.util.ToastHelper;
import com.didichuxing.dfbasesdk.logupload2.LogUploader;
import com.didichuxing.dfbasesdk.utils.ApolloToggleReader;
import com.didichuxing.dfbasesdk.utils.CornerTagRenderer;
import com.didichuxing.dfbasesdk.utils.PasswordLoginPresenter;
import com.didichuxing.dfbasesdk.utils.PixView;
import com.didichuxing.dfbasesdk.utils.SdkEnvironment;
import com.didichuxing.dfbasesdk.video_capture.VideoCaptureHelper;
import com.didichuxing.security.safecollector.LocationConfigHolder;
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wsg.wsgbackup.WsgBackup;

import java.net.URLEncoder;

import safety.callback.DetectCallback2;
import startup.ContextInitializer;
import threading.HandlerHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class OneSdkManager {
    public static boolean logEnabled = true;
    /**
     * Stays -1 until set. Plan 6 together with process step 6 marks a result's source as "1".
     * Plans 4 and 10 on the global face type turn on detailed trace reporting.
     */
    public static int alivePlan = -1;
    public static long lastTimestamp = -1;
    public static int processStep = 0;
    private static BusinessCallback businessCallback;
    private static String authToken;
    private static String sessionId = null;
    private static String processType;
    private static AUTHENTICATION_TYPE authType = AUTHENTICATION_TYPE.BIOMETRIC;
    /**
     * Receives the final CollectResult. finishInternal clears it before posting, so each
     * registration gets at most one result.
     */
    private static BottomBarView resultCallback;
    private static boolean initialized = false;
    private static String userId;
    private static String customBaseUrl;
    private static OneSdkParam sdkParam;
    private static volatile LogUploader logUploader;
    private static LogBuilder logBuilder = new LogBuilder();
    private static Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().disableHtmlEscaping().setPrettyPrinting().create();
    private static Context appContext;
    private static boolean reportEnabled;
    private static AccountUtils interceptor;
    private static JSONObject pendingJson;
    private static boolean suppressToast;
    private static String sdkVersion;
    private static volatile PasswordLoginPresenter sharedPrefs;
    /**
     * Caches the locale-specific context built by getLocalizedString. finishInternal drops it so
     * the next run resolves its own locale.
     */
    private static Context configContext;
    /**
     * When non-empty, replaces the base URL for buildHostUrl only.
     */
    private static String altBaseUrl;
    /**
     * finishInternal resets this flag and drains the list next to it.
     */
    public static AtomicBoolean callbacksRunning = new AtomicBoolean(false);
    public static List<PendingCallback> pendingCallbacks = new ArrayList();

    /**
     * Returns null for null or empty input. One leading slash is dropped because the base always
     * ends in "/", so "/v1/x" and "v1/x" both become base plus "v1/x".
     */
    public static String buildApiUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if ('/' != str.charAt(0)) {
            return getBaseUrl() + str;
        }
        return getBaseUrl() + str.substring(1);
    }

    public static void init(Context context) {
        // Keeps the application context rather than the passed one, so no Activity outlives the
        // run. startBackup and the preferences store depend on this.
        appContext = context.getApplicationContext();
        ContextInitializer.init(context);
        LocationConfigHolder.init(context);
        SdkEnvironment.prepare();
    }

    /**
     * Passes the id and the current logEnabled value to the shared uploader, creating the uploader
     * on first use.
     */
    public static void setUserId(String str) {
        userId = str;
        getLogUploader().setUserId(str);
        getLogUploader().configure(str, logEnabled);
    }

    /**
     * Builds a fresh map each call. Caller entries are copied last, so they override same-named
     * common keys. If any step throws, the map is returned with whatever was added before the
     * failure. "alive_plan" is added only for the two face business types.
     */
    public static Map<String, Object> buildCommonParams(Map<String, Object> map) {
        HashMap hashMap = new HashMap();
        hashMap.put("channel", "1");
        try {
            hashMap.put("sdk_version", getSdkVersion());
            OneSdkParam sdkParam2 = getSdkParam();
            if (sdkParam2 != null) {
                hashMap.put("biz_code", sdkParam2.bizCode);
                hashMap.put("biz_type", getSdkParam().bizType.ordinal());
                hashMap.put("oneid", getSdkParam().oneId);
                if (getSdkParam().bizType == BIZ_TYPE.TYPE_FACE || getSdkParam().bizType == BIZ_TYPE.TYPE_GLOBAL_FACE) {
                    hashMap.put("alive_plan", alivePlan);
                }
            }
            if (getContext() != null) {
                hashMap.put("model", LocationConfigHolder.getModel(getContext()));
                hashMap.put("brand", LocationConfigHolder.getBrand(getContext()));
                hashMap.put("os_version", LocationConfigHolder.getOsVersion(getContext()));
                hashMap.put("app_version", LocationConfigHolder.getAppVersion(getContext()));
                hashMap.put("package_name", LocationConfigHolder.getPackageName(getContext()));
            } else {
                hashMap.put("model", LocationConfigHolder.getModel());
                hashMap.put("brand", LocationConfigHolder.getBrand());
                hashMap.put("os_version", LocationConfigHolder.getOsVersion());
                hashMap.put("app_version", LocationConfigHolder.getAppVersion());
                hashMap.put("package_name", LocationConfigHolder.getPackageName());
            }
            if (map != null) {
                Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> next = it.next();
                    hashMap.put(next.getKey(), next.getValue());
                }
            }
        } catch (Throwable th) {
        }
        return hashMap;
    }

    public static void startBackup() {
        // Uses the stored application context, so init must have run first.
        WsgBackup.init(appContext);
    }

    /**
     * Accumulates a text trace in a StringBuffer, whose appends are synchronized. exitAndCallback
     * reports the trace and then empties it.
     */
    public static class LogBuilder {
        private StringBuffer sb = new StringBuffer();

        public LogBuilder appendFloat(float f) {
            this.sb.append(f);
            return this;
        }

        public LogBuilder appendInt(int i) {
            this.sb.append(i);
            return this;
        }

        public LogBuilder appendLong(long j) {
            this.sb.append(j);
            return this;
        }

        // Entries starting with "->" begin a new timestamped line
        public LogBuilder appendLog(CharSequence charSequence) {
            // The marker applies only when the text is longer than two characters, so "->" alone
            // is appended verbatim. "->start" yields a newline, "->", the formatted time, ", " and
            // "start". If date formatting throws, epoch milliseconds are used instead of the
            // formatted time.
            if (charSequence == null || charSequence.length() <= 2 || '-' != charSequence.charAt(0) || '>' != charSequence.charAt(1)) {
                this.sb.append(charSequence);
            } else {
                try {
                    StringBuffer stringBuffer = this.sb;
                    stringBuffer.append("\n->").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date())).append(", ").append(charSequence.subSequence(2, charSequence.length()));
                } catch (Throwable th) {
                    StringBuffer stringBuffer2 = this.sb;
                    stringBuffer2.append("\n->").append(System.currentTimeMillis()).append(", ").append(charSequence.subSequence(2, charSequence.length()));
                }
            }
            return this;
        }

        public LogBuilder appendBoolean(boolean z) {
            this.sb.append(z);
            return this;
        }

        /**
         * Called with 0 to empty the trace. A length beyond the current size pads with null
         * characters.
         */
        public void truncate(int i) {
            this.sb.setLength(i);
        }

        @Override
        @NonNull
        public String toString() {
            return this.sb.toString();
        }
    }

    /**
     * Reports a non-success code to the bury point when reporting is enabled, then drains queued
     * callbacks and clears per-run state. Only then does it deliver the result to the registered
     * view on the main thread.
     */
    private static void finishInternal(ErrorCode errorCode, JSONObject jSONObject) {
        CollectResult collectResult;
        if (reportEnabled && ErrorCode.SUCCESS.code != errorCode.code) {
            getBuryPoint().setErrorCode(errorCode.code);
        }
        // Resets the running flag, then executes every queued PendingCallback and empties the
        // list.
        callbacksRunning.getAndSet(false);
        if (!pendingCallbacks.isEmpty()) {
            for (PendingCallback execute : pendingCallbacks) {
                execute.execute();
            }
            pendingCallbacks.clear();
        }
        callbacksRunning.getAndSet(false);
        if (!pendingCallbacks.isEmpty()) {
            for (PendingCallback execute2 : pendingCallbacks) {
                execute2.execute();
            }
            pendingCallbacks.clear();
        }
        // Per-run state is cleared before the result is posted, so a new run started from the
        // result callback begins fresh.
        getLogUploader().reset();
        configContext = null;
        businessCallback = null;
        pendingJson = null;
        CornerTagRenderer.instance().clear();
        if (resultCallback != null) {
            // Global biometric results go through buildCollectResult, which remaps fallback codes
            // and adds the process and authentication types.
            if (sdkParam != null && BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC == sdkParam.bizType) {
                collectResult = buildCollectResult(errorCode, jSONObject);
            } else {
                collectResult = new CollectResult(errorCode.code, errorCode.message, jSONObject);
            }
            if (sdkParam != null) {
                collectResult.setOneId(sdkParam.oneId);
            }
            // Source is "1" only when both processStep and alivePlan equal 6; otherwise it is "0".
            if (processStep == 6 && alivePlan == 6) {
                collectResult.source = "1";
            } else {
                collectResult.source = "0";
            }
            // Copies are captured for the posted Runnable because the field is nulled immediately
            // afterwards.
            final CollectResult collectResult2 = collectResult;
            final BottomBarView bottomBarView = resultCallback;
            resultCallback = null;
            HandlerHolder.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    bottomBarView.onResult(collectResult2);
                }
            });
        }
    }

    public static boolean isReady() {
        // True only after init has stored a context and a business callback has been registered.
        return (appContext == null || businessCallback == null) ? false : true;
    }

    public static boolean isCameraPermissionBackloaded() {
        return sdkParam != null && sdkParam.cameraPermissionBackloaded;
    }

    public static boolean isGlobalFaceLivenessPlan() {
        // Requires the remote toggle, the global face type and alive plan 4 or 10. exitAndCallback
        // uses the result to decide whether to report the trace.
        if (!ApolloHolder.isColorfulLogReport()) {
            return false;
        }
        return sdkParam != null && BIZ_TYPE.TYPE_GLOBAL_FACE == sdkParam.bizType && (4 == alivePlan || 10 == alivePlan);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    private static BuryPoint getBuryPoint() {
        // A new BuryPoint is built on every call from the current parameters. Its fields stay
        // unset when sdkParam is null.
        BuryPoint.Builder builder = new BuryPoint.Builder();
        if (sdkParam != null) {
            builder.oneId = sdkParam.oneId;
            builder.token = sdkParam.token;
            builder.bizCode = sdkParam.bizCode;
            builder.cardArray = sdkParam.cardArray;
        }
        return new BuryPoint(builder);
    }

    public static void setAuthToken(String str) {
        authToken = str;
    }

    public static void setAuthType(AUTHENTICATION_TYPE authentication_type) {
        authType = authentication_type;
    }

    public static void setProcessType(String str) {
        processType = str;
    }

    public static void setBusinessCallback(BusinessCallback businessCallback2) {
        businessCallback = businessCallback2;
    }

    public static void setResultCallback(BottomBarView bottomBarView) {
        resultCallback = bottomBarView;
    }

    public static void setReportEnabled(boolean z) {
        reportEnabled = z;
    }

    public static void setInterceptor(AccountUtils accountUtils) {
        interceptor = accountUtils;
    }

    public static void setExtraJson(JSONObject jSONObject) {
        pendingJson = jSONObject;
    }

    public static void setSuppressToast(boolean z) {
        suppressToast = z;
    }

    public static void setBaseUrl(String str) {
        // Appends a trailing slash so the URL builders can join paths directly. A base ending in
        // "api" is stored ending in "api/". Null or empty is stored as is, which makes getBaseUrl
        // fall back to its default.
        if (!TextUtils.isEmpty(str) && '/' != str.charAt(str.length() - 1)) {
            str = str + "/";
        }
        customBaseUrl = str;
    }

    public static void setSdkParam(OneSdkParam oneSdkParam) {
        sdkParam = oneSdkParam;
    }

    public static void setSdkVersion(String str) {
        sdkVersion = str;
    }

    public static void setProcessStep(int i) {
        processStep = i;
    }

    public static void logEvent(OnesdkLogBean onesdkLogBean) {
        logEventInternal(null, onesdkLogBean);
    }

    public static void logEventInternal(String str, OnesdkLogBean onesdkLogBean) {
        // Stamps the client time on the bean itself. Debuggable apps also print the bean as pretty
        // JSON to logcat. A non-empty str is forwarded as an extra argument to record.
        onesdkLogBean.client_timestamp = System.currentTimeMillis();
        if (LocationConfigHolder.isDebuggable(getContext())) {
            Log.e("onesdk_burypoint", "\n--------" + onesdkLogBean.eventid + "-------------------------------------------");
            Log.e("onesdk_burypoint", gson.toJson(onesdkLogBean));
        }
        if (TextUtils.isEmpty(str)) {
            getLogUploader().record(onesdkLogBean);
        } else {
            getLogUploader().record(onesdkLogBean, str, null);
        }
    }

    public static String getEncodedBackupInfo() {
        // On any failure the message is logged to the bury point and returned in place of the
        // encoded info.
        try {
            return URLEncoder.encode(WsgBackup.getBackupInfo(true), "UTF-8");
        } catch (Throwable th) {
            getBuryPoint().logError(th.getMessage());
            return th.getMessage();
        }
    }

    public static void uploadData(byte[] bArr, int i, String str, DetectCallback2 detectCallback2) {
        // Reports NO_SESSION when no DetectManager instance exists; otherwise the upload goes to
        // that instance's detectImage.
        if (getCurrentSession() == null) {
            detectCallback2.onError(ErrorCode.NO_SESSION);
        } else {
            getCurrentSession().detectImage(bArr, i, str, detectCallback2);
        }
    }

    private static CollectResult buildCollectResult(ErrorCode errorCode, JSONObject jSONObject) {
        int i = errorCode.code;
        String str = errorCode.message;
        // Codes 100009 and 100023 delete the stored "biometric_info" entry and are reported as
        // BIOMETRIC_FALLBACK. An empty processType is reported as "0".
        if (100009 == i || 100023 == i) {
            getSharedPrefs().remove("biometric_info").apply();
            i = ErrorCode.BIOMETRIC_FALLBACK.code;
            str = ErrorCode.BIOMETRIC_FALLBACK.message;
        }
        CollectResult collectResult = new CollectResult(i, str, jSONObject);
        collectResult.processType = TextUtils.isEmpty(processType) ? "0" : processType;
        collectResult.authenticationType = authType;
        return collectResult;
    }

    public static void notifyResult(final ErrorCode errorCode, final JSONObject jSONObject) {
        // With an interceptor set, finishing waits until the interceptor runs the given Runnable.
        // The Runnable first clears the interceptor, so each one intercepts a single result.
        if (interceptor == null) {
            finishInternal(errorCode, jSONObject);
        } else {
            interceptor.intercept(errorCode, jSONObject, new Runnable() {
                @Override
                public void run() {
                    OneSdkManager.interceptor = null;
                    OneSdkManager.finishInternal(errorCode, jSONObject);
                }
            });
        }
    }

    public static void exit(ErrorCode errorCode) {
        exitAndCallback(errorCode, null);
    }

    public static void initVideoCapture(Context context) {
        ApolloToggleReader.attach(VideoCaptureHelper.create(context));
    }

    /**
     * Steps run in this order: report the trace when enabled, clear the trace and pixel view,
     * release the session, handle success side effects, track the exit event, and finally notify
     * the result.
     */
    public static void exitAndCallback(ErrorCode errorCode, JSONObject jSONObject) {
        if (isGlobalFaceLivenessPlan()) {
            logBuilder.appendLog("->exitAndCallbackBiz,").appendLog("code=").appendInt(errorCode != null ? errorCode.code : 0);
            String sb = logBuilder.toString();
            // Only the most recent 51200 characters are reported
            if (sb != null && sb.length() > 51200) {
                sb = sb.substring(sb.length() - 51200);
            }
            getBuryPoint().setBizDetail(sb);
        }
        // The trace is emptied on every exit, whether or not it was reported.
        logBuilder.truncate(0);
        PixView.instance().clear();
        DetectManager currentSession = getCurrentSession();
        // When no session exists, the recorded start and finish stack traces are reported instead
        // of a release.
        if (currentSession == null) {
            getBuryPoint().setStackTraces(DetectManager.getStartStackTrace(), DetectManager.getFinishStackTrace());
        } else {
            currentSession.release();
        }
        // On success a toast is shown unless suppressed. The per-type counter is also reset on the
        // worker thread; bizType ordinal 2, for example, resets key "enCalculationCount2".
        if (errorCode.code == ErrorCode.SUCCESS.code) {
            if (!suppressToast) {
                ToastHelper.showShort(getContext(), getLocalizedString(R.string.safety_onesdk_upload_success));
            }
            if (!(sdkParam == null || sdkParam.bizType == null)) {
                HandlerHolder.getWorkerHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        OneSdkManager.getSharedPrefs().putInt("enCalculationCount" + OneSdkManager.sdkParam.bizType.ordinal(), 0).apply();
                    }
                });
            }
        }
        HashMap hashMap = new HashMap();
        hashMap.put("code", errorCode.code);
        // OCR runs send one event per card, overwriting "ocr_type" each time, so two cards give
        // two events.
        if (sdkParam != null && sdkParam.bizType == BIZ_TYPE.TYPE_OCR && sdkParam.cardArray != null) {
            int i = 0;
            while (i < sdkParam.cardArray.size()) {
                hashMap.put("ocr_type", sdkParam.cardArray.get(i));
                OmegaSDKAdapter.trackEvent("pub_sstg_onesdk_ex", buildCommonParams(hashMap));
                i++;
            }
        } else if (sdkParam == null || sdkParam.bizType != BIZ_TYPE.TYPE_GLOBAL_BIOMETRIC) {
            OmegaSDKAdapter.trackEvent("pub_sstg_onesdk_ex", buildCommonParams(hashMap));
        } else {
            // isDowngrade is 1 whenever the authentication type is no longer BIOMETRIC. subCode
            // and subMessage are copied from the JSON only when present.
            hashMap.put("isDowngrade", authType != AUTHENTICATION_TYPE.BIOMETRIC ? 1 : 0);
            if (jSONObject != null) {
                try {
                    if (jSONObject.has("subCode")) {
                        hashMap.put("subCode", jSONObject.get("subCode"));
                    }
                    if (jSONObject.has("subMessage")) {
                        hashMap.put("subMessage", jSONObject.get("subMessage"));
                    }
                } catch (Throwable th) {
                }
            }
            OmegaSDKAdapter.trackEvent("pub_sstg_onesdk_ex", buildCommonParams(hashMap));
        }
        // Notification comes last, so tracking and session release finish before the result
        // leaves.
        notifyResult(errorCode, jSONObject);
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getAuthToken() {
        return authToken;
    }

    public static AUTHENTICATION_TYPE getAuthType() {
        return authType;
    }

    public static String getSessionId() {
        return sessionId;
    }

    private static String getEffectiveBaseUrl() {
        // Prefers altBaseUrl when it is set, else the regular base.
        return TextUtils.isEmpty(altBaseUrl) ? getBaseUrl() : altBaseUrl;
    }

    public static String getUserId() {
        return userId;
    }

    public static String buildHostUrl(String str) {
        // Same slash handling as buildApiUrl, but joined onto the effective base.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if ('/' != str.charAt(0)) {
            return getEffectiveBaseUrl() + str;
        }
        return getEffectiveBaseUrl() + str.substring(1);
    }

    public static BusinessCallback getBusinessCallback() {
        return businessCallback;
    }

    public static LogBuilder getLogBuilder() {
        return logBuilder;
    }

    public static DetectManager getCurrentSession() {
        // May return null when no detection session exists; uploadData and exitAndCallback check
        // for that.
        return DetectManager.getInstance();
    }

    public static String getBaseUrl() {
        // Falls back to a built-in default host when no custom base is set.
        return TextUtils.isEmpty(customBaseUrl) ? "https://api-sec.example/" : customBaseUrl;
    }

    private static LogUploader getLogUploader() {
        // Double-checked lazy creation on the volatile field, so concurrent callers share a single
        // uploader.
        if (logUploader == null) {
            synchronized (OneSdkManager.class) {
                if (logUploader == null) {
                    logUploader = new LogUploader(null);
                }
            }
        }
        return logUploader;
    }

    public static OneSdkParam getSdkParam() {
        return sdkParam;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static int getProcessStep() {
        return processStep;
    }

    public static PasswordLoginPresenter getSharedPrefs() {
        PasswordLoginPresenter passwordLoginPresenter;
        // Same double-checked creation for the "onesdk_sp" store. It reads getContext, so init
        // must have run.
        if (sharedPrefs == null) {
            synchronized (OneSdkManager.class) {
                if (sharedPrefs == null) {
                    sharedPrefs = new PasswordLoginPresenter(getContext(), "onesdk_sp");
                }
                passwordLoginPresenter = sharedPrefs;
            }
            return passwordLoginPresenter;
        }
        return sharedPrefs;
    }

    public static String getLocalizedString(@StringRes int i) {
        // Without a configured locale, the app's own resources are used. Otherwise a context with
        // the resolved locale is built once and cached in configContext. Any failure falls back to
        // the default resources.
        if (sdkParam == null || TextUtils.isEmpty(sdkParam.locale)) {
            return getContext().getResources().getString(i);
        }
        try {
            if (configContext == null) {
                Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
                Locale resolve = LocaleResolver.resolve(getSdkParam().locale);
                // setLocale exists from API 24; older versions set the public locale field
                // directly.
                if (Build.VERSION.SDK_INT >= 24) {
                    configuration.setLocale(resolve);
                } else {
                    configuration.locale = resolve;
                }
                configContext = appContext.createConfigurationContext(configuration);
            }
            return (configContext == null ? getContext() : configContext).getResources().getString(i);
        } catch (Throwable th) {
            return getContext().getResources().getString(i);
        }
    }

    // Names the document capture files call (getString, getParam, buildUrl: the same as
    // getLocalizedString, getSdkParam, buildApiUrl).
    public static String getString(@StringRes int i) {
        return getLocalizedString(i);
    }

    public static OneSdkParam getParam() {
        return getSdkParam();
    }

    public static String buildUrl(String str) {
        return buildApiUrl(str);
    }

    /** A run is going on (a business is registered). */
    public static boolean isRunning() {
        return isReady();
    }

    /** The run's video capture (set by initVideoCapture, else made now). */
    public static VideoCaptureHelper getVideoRecorder() {
        VideoCaptureHelper helper = ApolloToggleReader.getVideoCapture();
        return helper != null ? helper : VideoCaptureHelper.create(getContext());
    }

    /** Watermarks an image in the current session, as uploadData detects one. */
    public static void processImage(byte[] image, String waterMarking, String extraJson, DetectCallback2 callback) {
        uploadData(image, 0, waterMarking, callback);
    }

    private static com.didi.safety.onesdk.business.detect.PreviewController cameraManager;

    /** The camera of the face page shown now (none before a page opens one). */
    public static com.didi.safety.onesdk.business.detect.PreviewController getCameraManager() {
        if (cameraManager == null) {
            cameraManager = new com.didi.safety.onesdk.business.detect.PreviewController();
        }
        return cameraManager;
    }

    public static void setCameraManager(com.didi.safety.onesdk.business.detect.PreviewController camera) {
        cameraManager = camera;
    }

    /** Watermarks a picture in the current session; without a session: NO_SESSION. */
    public static void addWaterMark(byte[] image, String waterMarking, String extraJson, watermark.WaterMarkCallback callback) {
        if (getCurrentSession() == null) {
            callback.onError(ErrorCode.NO_SESSION);
        } else {
            getCurrentSession().waterMark(image, waterMarking, callback);
        }
    }
}
