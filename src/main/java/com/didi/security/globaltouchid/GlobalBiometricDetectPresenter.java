/*
 * Runs one strong-biometric or device-credential prompt as a BasePresenter and turns its outcome
 * into an SDK result. startDetect recreates the keystore key when its state is not zero.
 * startBiometricPrompt then picks the allowed authenticators, binds a Cipher when crypto is
 * required and shows BiometricPrompt with callbacks on the main thread. On success,
 * handleAuthResult encrypts a fixed text with the unlocked Cipher, keeps the Base64 result as
 * biometricInfo and notifies the AuthRequest listener without finishing the activity. Errors and
 * failed checks go through onResult, which tracks, calls OneSdkManager.exitAndCallback and
 * finishes the activity.
 */
package com.didi.security.globaltouchid;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;
import com.didi.safety.onesdk.business.AuthRequest;
import com.didi.safety.onesdk.business.BasePresenter;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.PermissionDialog;
import com.didi.safety.onesdk.business.detect.DateUtils2;
import com.didi.safety.onesdk.business.detect.LocationConfigHolder;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.safety.onesdk.util.StatusBarUtil;
import com.didichuxing.dfbasesdk.utils.Base64Utils;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import org.json.JSONObject;

import camera.CameraConfig;
import detectcallback.DetectCallback;
import detectcallback.HintCallback;
import detectcallback.RecordCallback;
import keystore.BiometricKeyStore;
import verify.VerifyInfo;

public class GlobalBiometricDetectPresenter extends DateUtils2 implements BasePresenter {

    private FragmentActivity activity;
    private VerifyInfo verifyInfo;
    private AuthRequest listener;
    /**
     * Set by verifyCryptoResult on a successful encryption or loaded from shared prefs. Once it is
     * non-empty, any later success in this presenter goes straight to the listener.
     */
    private String biometricInfo;
    /**
     * When true, only BIOMETRIC_STRONG is allowed, regardless of Android version.
     */
    private boolean strongOnly;

    // 0-生物识别 1-设备密码
    private int authType = 0;

    /**
     * Only stores references; nothing is shown until startDetect is called.
     */
    public GlobalBiometricDetectPresenter(FragmentActivity activity,
                                          VerifyInfo verifyInfo, AuthRequest listener,
                                          boolean strongOnly) {
        this.activity = activity;
        this.verifyInfo = verifyInfo;
        this.listener = listener;
        this.strongOnly = strongOnly;
    }

    @Override
    public GuideResponseResult.Card getGuideCard() {
        return verifyInfo.card;
    }

    @Override
    public CameraConfig getCameraConfig() {
        // 不适用
        return null;
    }

    @Override
    public void setRecordCallback(RecordCallback recordCallback) {
        // 不适用
    }

    @Override
    public boolean isRecordingEnabled() {
        // 不适用
        return false;
    }

    @Override
    public void setHintCallback(HintCallback callback) {
        // 不适用
    }

    @Override
    public void onStart() {
        // 不适用
    }

    @Override
    public boolean isCustomLayout() {
        // 不适用
        return false;
    }

    @Override
    public void setDetectCallback(DetectCallback callback) {
        // 不适用
    }

    @Override
    public void setDetectEnabled(boolean enabled) {
        // 不适用
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        // 不适用
    }

    @Override
    public void onHint(String hint) {
        // 不适用
    }

    @Override
    public void setTip(String tip) {
        // 不适用
    }

    @Override
    public int getProgress() {
        // 不适用
        return 0;
    }

    @Override
    public boolean checkFrame(int type, int width, int height, float luma, float hasFace, float motion) {
        // 不适用
        return false;
    }

    @Override
    public float computeScore(int type, int width, int height, float luma, float hasFace, float motion) {
        // 不适用
        return 0.0f;
    }

    @Override
    public Bitmap convertFrame(byte[] data, int cameraFacing, int cameraRotation, int deviceRotation) {
        // 不适用
        return null;
    }

    @Override
    public void startDetect(LocationConfigHolder configHolder) {
        boolean needClear;
        // Any nonzero key state deletes and recreates the key and marks it for cleanup. A failed
        // delete or create is ignored, and the prompt is still started.
        if (BiometricKeyStore.getKeyState("didi_security_biometric_secret") != 0) {
            try {
                BiometricKeyStore.deleteKey("didi_security_biometric_secret");
                BiometricKeyStore.createKey("didi_security_biometric_secret");
            } catch (Throwable ignored) {
            }
            needClear = true;
        } else {
            needClear = false;
        }

        // needClear travels into the callback so an error can remove the key created here.
        startBiometricPrompt(createAuthCallback(needClear));
    }

    private BiometricPrompt.AuthenticationCallback createAuthCallback(final boolean needClear) {
        BiometricPrompt.AuthenticationCallback callback = new BiometricPrompt.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode,
                                              @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Only a key recreated in this run is deleted on error, so a key already in state
                // zero survives a cancel.
                if (needClear) {
                    try {
                        BiometricKeyStore.deleteKey("didi_security_biometric_secret");
                    } catch (Throwable ignored) {
                    }
                }
                // Tracked with auth type 0, since authType is changed only on success.
                getBuryPoint().trackAuthResult(errorCode, errString + "", 0);
                ErrorCode err = mapErrorCode(errorCode);
                // The raw prompt code and text become subCode and subMessage, which onResult reads
                // back for detail tracking. For example, a user cancel maps to BIOMETRIC_CANCELED.
                onResult(err, buildResultJson(errorCode, errString + ""));

            }

            @Override
            public void onAuthenticationFailed() {
                // A rejected attempt only calls super. The prompt stays open, so no result is
                // reported until success or error.
                super.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // Any result type other than biometric switches authType to 1 and sets the
                // SDK-wide auth type to CREDENTIAL. Later tracking calls read authType.
                if (result != null && (BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC
                        != result.getAuthenticationType())) {
                    authType = 1;
                    OneSdkManager.setAuthType(AUTHENTICATION_TYPE.CREDENTIAL);
                }

                // Tracked before handleAuthResult, so the success event is recorded even when the
                // crypto check then fails.
                getBuryPoint().trackAuthResult(0, "验证成功", authType);
                handleAuthResult(result);
            }
        };
        return callback;
    }

    private void handleAuthResult(BiometricPrompt.AuthenticationResult result) {
        // Returns null and sets biometricInfo on success, or a reason string otherwise.
        String authResult = verifyCryptoResult(result);
        if (!TextUtils.isEmpty(biometricInfo)) {
            if (listener != null) {
                listener.onAuthResult(0);
            }
            return;
        }
        // Without a bound CryptoObject, a value stored by an earlier run under biometric_info is
        // accepted instead. With one bound, a failed encryption is final.
        boolean cryptoBound = result != null && result.getCryptoObject() != null;
        if (!cryptoBound) {
            biometricInfo = (String) OneSdkManager.getSharedPrefs()
                    .get("biometric_info", "");
            if (!TextUtils.isEmpty(biometricInfo)) {
                if (listener != null) {
                    listener.onAuthResult(0);
                }
                return;
            }
        }
        String authType = "authenticate=" + (this.authType == 0 ? "biometric" : "credential");
        // For example, a credential unlock with no cipher and nothing stored gives the subMessage
        // authenticate=credential,no cryptoObject.
        onResult(ErrorCode.BIOMETRIC_AUTH_FAILED, buildResultJson(0, authType + "," + authResult));
    }

    @Override
    public void onStatusUpdate(String status, int action) {
        // 不适用
    }

    @Override
    public void setPermissions(String[] permissions) {
        // 不适用
    }

    @Override
    public DiSafetyLoading createLoading() {
        // 公共loading
        DiSafetyLoading loading = new DiSafetyLoading(activity)
                .setLoadingDrawable(com.didi.safety.onesdk.R.drawable.safety_onesdk_loading)
                .setLoadingListener(new DiSafetyLoading.LoadingListener() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onHide() {
                    }
                });
        return loading;
    }

    @Override
    public PermissionDialog createPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(activity)
                .setTrackParams(buildTrackParam())
                .setPositiveAction(new Runnable() {
                    @Override
                    public void run() {
                    }
                })
                .setNegativeAction(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
        return dialog;
    }

    @Override
    public BasePresenter getPresenter() {
        return this;
    }

    @Override
    public void onResume() {
        // no use
    }

    @Override
    public void onPause() {
        // no use
    }

    @Override
    public void onDestroy() {
        // no use
    }

    @Override
    public void onBackPressed() {
        // A null result JSON makes onResult report subCode 0 and no message.
        finishWithStatus(ErrorCode.USER_EXIT);
    }

    private void finishWithStatus(ErrorCode errorCode) {
        onResult(errorCode, null);
    }

    @Override
    public void setStatusBarColor(int color) {
        if (activity != null) {
            StatusBarUtil.setStatusBarColor(activity.getWindow(), color);
        }
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {
        // no use
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        // no use
    }

    @Override
    public void setImageUri(Uri imageUri) {
        // no use
    }

    @Override
    public Bitmap transformBitmap(Bitmap bitmap) {
        // no use
        return null;
    }

    /**
     * Uses the same keys as BiometricChecker.buildErrorJson, so onResult can parse either.
     */
    private JSONObject buildResultJson(int errorCode, String errorMessage) {
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("subCode", errorCode);
            resultJson.put("subMessage", errorMessage);
        } catch (Throwable ignored) {
        }
        return resultJson;
    }

    private String verifyCryptoResult(BiometricPrompt.AuthenticationResult authenticationResult) {
        if (authenticationResult == null) {
            return "no authenticationResult";
        }
        try {
            BiometricPrompt.CryptoObject cryptoObject = authenticationResult.getCryptoObject();
            if (cryptoObject == null) {
                return "no cryptoObject";
            }
            Cipher cipher = cryptoObject.getCipher();
            if (cipher == null) {
                return "no cipher";
            }
            // 用认证解锁的 Cipher 加密固定原文
            byte[] raw = "0123456789012345".getBytes("UTF-8");
            // Any exception here, from doFinal or the encoding, is caught below and its message
            // returned as the failure reason.
            byte[] dataBytes = cipher.doFinal(raw);
            if (dataBytes == null || dataBytes.length <= 0) {
                return "encrypt fail";
            }
            // The field is set before the empty check, so a failed encoding leaves it empty and
            // handleAuthResult treats it as no result.
            biometricInfo = Base64Utils.encode(dataBytes);
            if (TextUtils.isEmpty(biometricInfo)) {
                return "base64 fail"; // 明文转换BASE64失败
            }
            // Persisted so a later run that authenticates without a CryptoObject can fall back to
            // this value.
            OneSdkManager.getSharedPrefs()
                    .put("biometric_info", biometricInfo).apply();
            return null;
        } catch (Throwable ex) {
            return ex.getMessage();
        }
    }

    private int getAllowedAuthenticators() {
        if (strongOnly) {
            // 只支持生物识别
            return BiometricManager.Authenticators.BIOMETRIC_STRONG;
        }
        // Android 9、10 上不组合设备密码
        int allowed = 0;
        // With strongOnly false, API 29 yields BIOMETRIC_STRONG alone, while API 30 also includes
        // DEVICE_CREDENTIAL.
        if (Build.VERSION.SDK_INT >= 28 && Build.VERSION.SDK_INT <= 29) {
            allowed = BiometricManager.Authenticators.BIOMETRIC_STRONG;
        } else {
            allowed = (BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        }
        return allowed;
    }

    private boolean isCryptoRequired(int allowedAuthenticators) {
        // A value of exactly 15 always requires crypto. Otherwise crypto is skipped below API 30
        // and required from API 30 on, whatever the value.
        if (15 == allowedAuthenticators) {
            return true;
        }
        if (Build.VERSION.SDK_INT < 30) {
            return false;
        }
        return true;
    }

    private void startBiometricPrompt(BiometricPrompt.AuthenticationCallback callback) {
        int allowedAuthenticators = getAllowedAuthenticators();
        BiometricPrompt.CryptoObject cryptoObject = null;
        if (isCryptoRequired(allowedAuthenticators)) {
            // 创建 CryptoObject（绑定密钥）
            try {
                Cipher cipher = BiometricKeyStore.getCipher("didi_security_biometric_secret");
                // A null Cipher is not an error. The prompt is then shown without a CryptoObject,
                // and handleAuthResult falls back to the stored value.
                if (cipher != null) {
                    cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                }
            } catch (Throwable e) {
                // 密钥获取失败，直接返回错误
                onResult(ErrorCode.BIOMETRIC_AUTH_FAILED, buildResultJson(0, "get cipher fail: " + e.getMessage()));
                // Returns before any prompt is built, after onResult has already finished the
                // activity.
                return;
            }
        }

        try {
            BiometricPrompt.PromptInfo.Builder infoBuilder =
                    new BiometricPrompt.PromptInfo.Builder()
                            .setTitle(OneSdkManager.getLocalizedString(R.string.global_biometric_verification))
                            .setConfirmationRequired(false)
                            .setAllowedAuthenticators(allowedAuthenticators);
            // The cancel button text is set only for the value 15; other values get no negative
            // button text.
            if (15 == allowedAuthenticators) {
                infoBuilder.setNegativeButtonText(OneSdkManager.getLocalizedString(R.string.safety_onesdk_cancel));
            }

            BiometricPrompt.PromptInfo promptInfo = infoBuilder.build();
            // Callbacks run on the main thread through the activity's main executor.
            Executor executor = ContextCompat.getMainExecutor(activity);
            BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, callback);
            if (cryptoObject != null) {
                biometricPrompt.authenticate(promptInfo, cryptoObject);
            } else {
                biometricPrompt.authenticate(promptInfo);
            }
        } catch (Throwable e) {
            // If building or showing the prompt throws, the flow ends at once with
            // BIOMETRIC_AUTH_FAILED.
            onResult(ErrorCode.BIOMETRIC_AUTH_FAILED, buildResultJson(0, "authenticate fail:" + e.getMessage()));
        }
    }

    private BuryPoint.Params buildTrackParam() {
        BuryPoint.Params trackParam = new BuryPoint.Params();
        trackParam.bizCode = verifyInfo.bizCode;
        trackParam.token = verifyInfo.token;
        trackParam.oneId = verifyInfo.oneId;
        // Needs verifyInfo and its card to be set, and the params are rebuilt from them on every
        // call.
        trackParam.cardName = verifyInfo.card.cardName;
        trackParam.scene = getDetectScene();
        return trackParam;
    }

    @Override
    public void finishActivity() {
        this.activity.finish();
    }

    @Override
    public BuryPoint getBuryPoint() {
        // 公共埋点
        BuryPoint point = new BuryPoint(buildTrackParam());
        return point;
    }

    @Override
    public void onResult(ErrorCode errorCode, JSONObject resultJson) {
        int resultCode = 0;
        String resultMessage = null;
        // Missing keys keep the defaults 0 and null, and a parse error is ignored.
        if(resultJson != null) {
            try {
                if (resultJson.has("subCode")) {
                    resultCode = resultJson.getInt("subCode");
                }
                if (resultJson.has("subMessage")) {
                    resultMessage = resultJson.getString("subMessage");
                }
            } catch (Throwable ignored) {
            }
        }
        // Tracking runs before exitAndCallback and finishActivity, so the result is recorded while
        // the presenter is still live.
        reportResult(errorCode, resultCode, resultMessage);
        OneSdkManager.exitAndCallback(errorCode, resultJson);
        finishActivity();
    }

    private void reportResult(ErrorCode errorCode, int subCode, String subMessage) {
        getBuryPoint().trackResultCode(errorCode.code);
        // 通用结果埋点
        getBuryPoint().trackDetailResult(errorCode.code, subCode, subMessage, authType);
    }

    public String getBiometricInfo() {
        return biometricInfo;
    }

    private ErrorCode mapErrorCode(int errorCode) {
        // Codes not listed, such as timeouts or hardware errors, fall back to
        // BIOMETRIC_UNAVAILABLE. ERROR_SECURITY_UPDATE_REQUIRED is mapped there explicitly.
        ErrorCode err = ErrorCode.BIOMETRIC_UNAVAILABLE;
        switch (errorCode) {
            case BiometricPrompt.ERROR_CANCELED:
            case BiometricPrompt.ERROR_USER_CANCELED:
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                // 用户取消
                err = ErrorCode.BIOMETRIC_CANCELED;
                break;
            case BiometricPrompt.ERROR_LOCKOUT:
            case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                // 已超出最大尝试次数
                err = ErrorCode.BIOMETRIC_LOCKOUT;
                break;
            // Missing biometrics and a missing device credential both map to
            // BIOMETRIC_NOT_ENROLLED.
            case BiometricPrompt.ERROR_NO_BIOMETRICS:
                // 用户未注册生物特征
                err = ErrorCode.BIOMETRIC_NOT_ENROLLED;
                break;
            case BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL:
                // 设备凭证未设置
                err = ErrorCode.BIOMETRIC_NOT_ENROLLED;
                break;
            case BiometricPrompt.ERROR_SECURITY_UPDATE_REQUIRED:
                err = ErrorCode.BIOMETRIC_UNAVAILABLE;
                break;
        }
        return err;
    }

    @Override
    public void release() {
        // no use
    }

    @Override
    public void fetchPicture() {
        // no use
    }

    @Override
    public void reset() {
        // no use
    }

}
