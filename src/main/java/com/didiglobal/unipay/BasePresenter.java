/*
 * The payment SDK's parameter provider for this app: the session, device, locale and location
 * values come from the app's facades, and the common request parameters are filled from them.
 * Currency follows the country of the current locale (ISO 4217).
 */
package com.didiglobal.unipay;

import android.content.Context;
import android.util.Pair;

import app.device.DeviceInfo;
import app.facade.LocaleInfoProxy;
import app.facade.LocationServiceProxy;
import app.facade.SessionInfoProxy;

import com.didi.sdk.pay.base.PayCommonParams;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.driver.sdk.lang.LanguageManager;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

class BasePresenter implements PayCommonParams.ParamProvider {

    @Override
    public String getChannel(Context context) {
        return SystemUtil.getChannelId();
    }

    @Override
    public String getDeviceId(Context context) {
        return DeviceInfo.getDeviceId();
    }

    @Override
    public String getToken(Context context) {
        return SessionInfoProxy.getInstance().getToken();
    }

    @Override
    public boolean isLoggedIn() {
        return SessionInfoProxy.getInstance().isAuthorized();
    }

    @Override
    public int getCurrencyCode() {
        Currency currency = currency();
        // Returns -1 when no currency can be found for the locale's country. Otherwise it returns
        // the ISO 4217 numeric code, e.g. country "de" becomes Locale("", "DE"), then EUR, then
        // 978.
        return currency != null ? currency.getNumericCode() : -1;
    }

    @Override
    public Pair<Double, Double> getLocation(Context context) {
        // The last known fix only decides whether a pair is returned. The latitude and longitude
        // themselves come from the proxy's own getters, not from this location object.
        DIDILocation location = LocationServiceProxy.getInstance().getLastKnownLocation();
        if (location == null) {
            return null;
        }
        return new Pair<>(LocationServiceProxy.getInstance().getLatitude(), LocationServiceProxy.getInstance().getLongitude());
    }

    @Override
    public HashMap<String, Object> addCommonParams(HashMap<String, Object> params, Context context) {
        // A null map is replaced by a new one. Otherwise the caller's map is filled in place and
        // returned, and these keys overwrite any values it already held.
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        params.put("token", getToken(context));
        params.put("lang", getLang());
        params.put("device_id", getDeviceId(context));
        params.put("appversion", getAppVersion(context));
        params.put("channel", getChannel(context));
        params.put("city_id", SessionInfoProxy.getInstance().getCityId());
        params.put("location_country", LocaleInfoProxy.getInstance().getCountryCode());
        Pair<Double, Double> location = getLocation(context);
        // Without a fix the "lat" and "lng" keys are left out entirely rather than put as null.
        if (location != null) {
            params.put("lat", location.first);
            params.put("lng", location.second);
        }
        return params;
    }

    @Override
    public HashMap<String, Object> getCommonParam(Context context) {
        // Each call fills a fresh map, so callers never share the result.
        return addCommonParams(new HashMap<String, Object>(), context);
    }

    @Override
    public Object getCurrency() {
        Currency currency = currency();
        // Gives the alphabetic code, e.g. "EUR", or an empty string when the country is missing or
        // unknown. This matches the -1 of getCurrencyCode.
        return currency != null ? currency.getCurrencyCode() : "";
    }

    @Override
    public String getLang() {
        return LanguageManager.getInstance().getLanguageTag();
    }

    @Override
    public void init(Context context) {
        DeviceInfo.setContext(context);
    }

    @Override
    public String getDeviceInfo(Context context) {
        return DeviceInfo.getDeviceFingerprint();
    }

    @Override
    public boolean isLogin(Context context) {
        // The context is not used; the answer is the same as isLoggedIn.
        return isLoggedIn();
    }

    @Override
    public String getAppVersion(Context context) {
        return SystemUtil.getVersionName(context);
    }

    @Override
    public HashMap<String, Object> getExtraParams(Context context) {
        // Each call returns a new, empty map.
        return new HashMap<String, Object>();
    }

    private static Currency currency() {
        String country = LocaleInfoProxy.getInstance().getCountryCode();
        // A null or empty country code means there is no currency, so both currency getters fall
        // back to their defaults.
        if (country == null || country.isEmpty()) {
            return null;
        }
        try {
            // The code is upper-cased with Locale.ROOT so that "us" works and no device locale
            // changes the letters. A code that Currency does not accept throws
            // IllegalArgumentException, which is caught below and gives null.
            return Currency.getInstance(new Locale("", country.toUpperCase(Locale.ROOT)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
