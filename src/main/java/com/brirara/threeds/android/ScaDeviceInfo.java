/*
 * Holds the optional SCA details that get attached to the device data payload: a device cookie,
 * prompt answers, a LocalBioAuth value and a WebAuthn login, each left null unless its setter is
 * called.
 */
package com.brirara.threeds.android;

import java.util.HashMap;
import java.util.Map;

public class ScaDeviceInfo {
    private String deviceAngle;
    private String deviceCookie;
    private LocalBioAuth localBioAuth;
    private Map<String, String> usdkPrompt;
    private Map<String, Object> webauthn;

    public String getDeviceAngle() {
        return deviceAngle;
    }

    public String getDeviceCookie() {
        return deviceCookie;
    }

    public LocalBioAuth getLocalBioAuth() {
        return localBioAuth;
    }

    public Map<String, String> getUsdkPrompt() {
        return usdkPrompt;
    }

    public Map<String, Object> getWebauthn() {
        return webauthn;
    }

    public void setDeviceAngle(String tiltAngleInDegrees) {
        this.deviceAngle = tiltAngleInDegrees;
    }

    public void setDeviceCookie(String deviceCookie) {
        this.deviceCookie = deviceCookie;
    }

    public void setLocalBioAuth(LocalBioAuth localBioAuth) {
        this.localBioAuth = localBioAuth;
    }

    /**
     * Each call replaces the whole map, so it always holds exactly the keys input and typing,
     * possibly with null values.
     */
    public void setUsdkPrompt(String input, String typing) {
        this.usdkPrompt = new HashMap<>();
        usdkPrompt.put("input", input);
        usdkPrompt.put("typing", typing);
    }

    /**
     * The credential must be JSON text, which Gson parses into a Map, so {"id":"x"} ends up as
     * webauthn = {login={loginId=..., credential={id=x}}}.
     */
    public void setWebauthn(String loginId, String credential) {
        Map<String, Object> loginMap = new HashMap<>();
        loginMap.put("loginId", loginId);
        loginMap.put("credential", ActivityUtils.getGson().fromJson(credential, Map.class));
        this.webauthn = new HashMap<>();
        webauthn.put("login", loginMap);
    }
}
