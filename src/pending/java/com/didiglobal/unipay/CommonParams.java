/*
 * Builds the shared request parameters for payment calls. It fills a map with app, device,
 * session, locale and location values, derives a map type when the caller left none, and signs the
 * map as it stands part-way through. It then adds further fields that the signature never covers.
 * addCommonParams is the only entry point and just delegates to fillCommonParams.
 */
package com.didiglobal.unipay;

import android.os.Build;

import util.Md5Util;

import app.device.DeviceInfo;
import app.facade.LocaleInfoProxy;
import app.facade.LocationServiceProxy;
import app.facade.SessionInfoProxy;
import app.facade.TerminalInfoProxy;

import com.didi.sdk.util.SystemUtil;
import com.didi.sdk.util.SignSeedUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.driver.sdk.lang.LanguageManager;
import com.didichuxing.driver.sdk.push.protobuf.CoordinateType;

import java.util.HashMap;

class CommonParams {

    static class SignConfig {
        static String salt = "SALT_PLACEHOLDER";
    }

    public static HashMap<String, Object> addCommonParams(HashMap<String, Object> hashMap) {
        return fillCommonParams(hashMap);
    }

    /**
     * When the caller passes a map, that same map is changed and returned, and any keys of the
     * same names are overwritten; a null argument gets a fresh map instead.
     */
    private static HashMap<String, Object> fillCommonParams(HashMap<String, Object> params) {
        if (params == null) {
            params = new HashMap<String, Object>();
        }

        params.put("vcode", SystemUtil.getVersionCode());
        params.put("dviceid", DeviceInfo.getDeviceId());
        params.put("appversion", SystemUtil.getVersionName());
        params.put("model", SystemUtil.getModel());
        params.put("os", Build.VERSION.RELEASE);
        params.put("imei", SystemUtil.getIMEI());
        params.put("suuid", DeviceInfo.getSystemId());
        params.put("channel", SessionInfoProxy.getInstance().getAvatarUrl());
        params.put("datatype", 2);
        // Stores the lowercased Md5Util digest of the sign seed followed by SignConfig.salt, with
        // the literal "test" in front.
        params.put("cancel", "test" + Md5Util.md5(SignSeedUtil.getSeed() + SignConfig.salt).toLowerCase());
        DIDILocation location = LocationServiceProxy.getInstance().getLastKnownLocation();
        // A maptype supplied by the caller is kept. Only a missing or empty value is replaced:
        // "soso" for GCJ_02 coordinates and "wgs84" for any other type.
        if (params.get("maptype") == null || "".equals(String.valueOf(params.get("maptype")))) {
            params.put("maptype", LocationServiceProxy.getInstance().getCoordinateType() == CoordinateType.GCJ_02 ? "soso" : "wgs84");
        }
        // signParams sees only the keys put so far, so every field added below stays outside the
        // signature; moving a put across this line changes what is signed.
        String signVal = DeviceInfo.signParams(params);
        params.put("sig", signVal);
        params.put("android_id", SystemUtil.getAndroidID());
        params.put("networkType", SystemUtil.getNetworkType());
        params.put("uuid", DeviceInfo.getDeviceFingerprint());
        params.put("time", System.currentTimeMillis() + "");
        params.put("token", SessionInfoProxy.getInstance().getToken());
        // Without a last known location, both coordinates fall back to the string "0"; otherwise
        // they hold the location's numeric values.
        params.put("lat", location == null ? "0" : location.getLatitude());
        params.put("lng", location != null ? location.getLongitude() : "0");
        params.put("city_id", SessionInfoProxy.getInstance().getCityId());
        params.put("lang", LanguageManager.getInstance().getLanguage());
        params.put("user_role", "driver");
        params.put("terminal_id", TerminalInfoProxy.getInstance().getTerminalId());
        params.put("location_country", LocaleInfoProxy.getInstance().getCountryCode());
        params.put("location_cityid", SessionInfoProxy.getInstance().getCityId());
        params.put("origin_id", TerminalInfoProxy.getInstance().getOriginId());

        return params;
    }
}
