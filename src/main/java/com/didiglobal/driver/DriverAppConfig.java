/*
 * The fleet driver app's own settings behind TerminalInfo (the service table binds TerminalInfo
 * to this class). The callers read the names as follows: getScreenWidth is the app id and
 * getScreenHeight the app type sent to the servers, getTerminalId/getImei the terminal_id and
 * origin_id request fields, getBrand the appID of web pages, getOsVersion the region ("fleet";
 * "brfleet" for the 99 variant), isRooted whether this is that variant, getSerialNumber the default
 * language tag, getPermissions the supported language tags, getExtras the default country of
 * each language, getLanguage the AppsFlyer key and getMacAddress the source of DNS results.
 */
package com.didiglobal.driver;

import android.os.Build;

import app.facade.TerminalInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class DriverAppConfig implements TerminalInfo {

    private static final int APP_ID = 50004;
    private static final int APP_TYPE = 2;
    private static final String TERMINAL_ID = "5";
    private static final String ORIGIN_ID = "1";
    private static final String BRAND = "fleet";
    private static final String REGION = "fleet";
    private static final String DEFAULT_LANGUAGE = "en-US";
    private static final String[] LANGUAGES = {"en-US", "es-MX", "pt-BR"};

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public boolean isRooted() {
        return false;
    }

    @Override
    public String getOsVersion() {
        return REGION;
    }

    @Override
    public String[] getPermissions() {
        return LANGUAGES.clone();
    }

    @Override
    public String getImei() {
        return ORIGIN_ID;
    }

    @Override
    public String getMacAddress() {
        return "app";
    }

    @Override
    public String getSerialNumber() {
        return DEFAULT_LANGUAGE;
    }

    @Override
    public String getTerminalId() {
        return TERMINAL_ID;
    }

    @Override
    public Boolean isEmulator() {
        return Build.FINGERPRINT != null && Build.FINGERPRINT.contains("generic");
    }

    @Override
    public String getBrand() {
        return BRAND;
    }

    @Override
    public Map<String, String> getExtras() {
        Map<String, String> countries = new LinkedHashMap<>();
        countries.put("en", "US");
        countries.put("es", "MX");
        countries.put("pt", "BR");
        return countries;
    }

    @Override
    public int getScreenWidth() {
        return APP_ID;
    }

    @Override
    public int getScreenHeight() {
        return APP_TYPE;
    }

    @Override
    public String getLanguage() {
        return "";
    }
}
