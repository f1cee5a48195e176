/*
 * Static device-identity helpers that share one application Context, which setContext must supply
 * before getAndroidId, getDeviceId or getDeviceFingerprint run. The device id and the fingerprint
 * are each computed once and cached in static fields, and are recomputed only while the cached
 * value is empty. signParams turns a parameter map into a signature string and returns its SHA-1
 * digest in lowercase hex.
 */
package app.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.didi.sdk.net.ParamSigner;
import com.garvidor.didi.lib.SecurityLib;
import com.didi.sdk.util.NumericUtils;
import com.didi.sdk.util.StringUtils2;
import com.didi.sdk.util.SystemIdUtil;
import com.didi.sdk.util.SystemUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class DeviceInfo {

    private static Context appContext;

    private static String deviceIdCache = "";

    /**
     * Returns an empty string when the signature string is empty or SHA-1 is unavailable.
     */
    public static String signParams(Map<String, Object> values) {
        String uriStr = ParamSigner.buildSignature(values);
        try {
            return sha1(uriStr);
        } catch (NoSuchAlgorithmException ignored) {
        }
        return "";
    }

    public static String getAndroidId() {
        // Settings.Secure.ANDROID_ID
        return Settings.Secure.getString(appContext.getContentResolver(), "android_id");
    }

    public static String getDeviceId() {
        if (NumericUtils.isEmpty(deviceIdCache)) {
            try {
                // Any Throwable is swallowed and the cache stays empty, so the next call tries
                // again.
                deviceIdCache = SecurityLib.getDeviceKey(appContext);
            } catch (Throwable ignored) {
            }
        }
        return deviceIdCache;
    }

    public static String getPlaceholder() {
        return "";
    }

    public static String getSystemId() {
        return SystemIdUtil.getSystemId();
    }

    private static String hashCache;
    public static String getDeviceFingerprint() {
        if (!TextUtils.isEmpty(hashCache)) {
            return hashCache;
        }

        // The step "1_" is tied to Android ID.
        String androidId = getAndroidId();
        String cpuId = SystemUtil.getCPUSerialno();
        String imei = SystemUtil.getIMEI();
        // The parts are joined without separators, and a null part becomes the text "null"; for
        // example androidId "a", imei "b" and cpuId "c" give "1_a2_b3_c".
        String fingerprint = "1_" + androidId + "2_" + imei + "3_" + cpuId;
        String k = StringUtils2.hash(fingerprint);
        hashCache = k;
        return k;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * SHA-1 摘要
     */
    private static String sha1(String val) throws NoSuchAlgorithmException {
        if (val == null || val.length() == 0) {
            return "";
        }
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(val.getBytes());
        byte[] m = md.digest();
        return toHex(m);
    }

    /**
     * 字节数组转16进制字符串
     */
    private static String toHex(byte[] b) {
        String result = "";
        for (byte value : b) {
            // Masking with 0xFF makes a negative byte positive, so -1 prints as "ff". A value
            // below 16, such as 10 ("a"), gets a leading zero, which keeps every byte at two
            // characters and a SHA-1 digest at 40.
            String hex = Integer.toHexString(value & 0xFF);
            if (hex.length() == 1) {
                result = result + "0" + hex;
            } else {
                result = result + hex;
            }
        }
        return result;
    }
}
