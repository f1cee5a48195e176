/*
 * Reports whether strong biometric authentication can be used on this device and builds JSON
 * pieces sent with results. checkBiometricInfo first consults a remote toggle's model blacklist,
 * then asks androidx BiometricManager. It folds the outcome into a CheckBiometricInfo with a
 * top-level code and message plus a subCode and subMessage detail. buildErrorJson and
 * buildDeviceInfo are independent helpers that always return a non-null object.
 */
package com.didi.security.globaltouchid;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.biometric.CheckBiometricInfo;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloParams;
import com.didichuxing.apollo.sdk.ApolloToggle;
import com.didichuxing.security.safecollector.DeviceCollector;

import java.util.List;

import org.json.JSONObject;

public class BiometricChecker {

    public static CheckBiometricInfo checkBiometricInfo(Context context) {
        ErrorCode errorCode;
        String subMessage = null;
        int subCode = 0;
        // The blacklist lookup uses the SDK's stored context, not the context argument, which is
        // used only for BiometricManager.
        boolean isBlacklist = isModelBlacklisted(OneSdkManager.getContext());
        if (isBlacklist) {
            errorCode = ErrorCode.BIOMETRIC_UNAVAILABLE;
            // Fixed subCode 99 marks a blacklisted model and 100 an exception during the query.
            // Otherwise subCode carries the raw canAuthenticate value.
            subCode = 99;
            subMessage = "黑名单机型：" + DeviceCollector.getModelName(OneSdkManager.getContext());
        } else {
            try {
                BiometricManager biometricManager = BiometricManager.from(context);
                int result = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
                // Keeping the raw value lets callers separate causes that all map to
                // BIOMETRIC_UNAVAILABLE in the default branch, such as missing hardware versus an
                // unavailable sensor.
                subCode = result;
                switch (result) {
                    case BiometricManager.BIOMETRIC_SUCCESS:
                        // A new ErrorCode reuses the SUCCESS code with a biometric-specific
                        // message.
                        errorCode = new ErrorCode(ErrorCode.SUCCESS.code, "生物认证可用");
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                        errorCode = ErrorCode.BIOMETRIC_NOT_ENROLLED;
                        break;
                    default:
                        errorCode = ErrorCode.BIOMETRIC_UNAVAILABLE;
                        break;
                }
            } catch (Throwable e) {
                errorCode = ErrorCode.BIOMETRIC_UNAVAILABLE;
                subCode = 100;
                subMessage = e.getMessage();
            }
        }
        CheckBiometricInfo checkBiometricInfo = new CheckBiometricInfo();
        checkBiometricInfo.code = errorCode.code;
        checkBiometricInfo.message = errorCode.message;
        checkBiometricInfo.subCode = subCode;
        checkBiometricInfo.subMessage = subMessage;
        return checkBiometricInfo;
    }

    public static JSONObject buildErrorJson(int errorCode, String errorMessage) {
        JSONObject jsonObject = new JSONObject();
        try {
            // These are the same keys the presenter's onResult reads back. org.json removes a key
            // whose value is null, so a null message leaves subMessage absent.
            jsonObject.put("subCode", errorCode);
            jsonObject.put("subMessage", errorMessage);
        } catch (Throwable ignored) {
        }
        return jsonObject;
    }

    /**
     * If any getter throws, the object keeps the fields added before it and is still returned.
     */
    @NonNull
    public static JSONObject buildDeviceInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sysVersion", DeviceCollector.getOsVersion());
            jsonObject.put("sdkVersion", OneSdkManager.getSdkVersion());
            jsonObject.put("appVersion", DeviceCollector.getAppVersion());
            jsonObject.put("channel", "1");
            jsonObject.put("accessType", "SDK");
            jsonObject.put("system", "Android");
            jsonObject.put("model", DeviceCollector.getModel());
            jsonObject.put("packageName", DeviceCollector.getPackageName());
            jsonObject.put("brand", DeviceCollector.getBrand());
            jsonObject.put("ddfp", DeviceCollector.getDdfp());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private static boolean isModelBlacklisted(Context context) {
        // Returns false, so the BiometricManager check runs, when the toggle is missing, switched
        // off or has no params. It returns true only when the current model name is an exact entry
        // of model_BlackList.
        ApolloToggle apolloToggle = ApolloClient
                .getToggle("OneSDK_biometric_auth", false);
        if (apolloToggle == null) {
            return false;
        }
        if (!apolloToggle.allow()) {
            return false;
        }
        ApolloParams params = apolloToggle.getParams();
        if (params != null) {
            String blacklist = params.getString("model_BlackList", "");
            List<String> blacklistParams = ApolloHolder
                    .splitToList(blacklist);
            // A null or empty list counts as no blacklist, and matching compares whole model
            // names.
            if (blacklistParams != null && !blacklistParams.isEmpty() && blacklistParams.contains(DeviceCollector.getModelName(context))) {
                return true;
            }
        }
        return false;
    }

}
