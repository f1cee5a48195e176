/*
 * Gives one process-wide access point for payment common parameters. Callers go through
 * getInstance, and each getter forwards to the ParamProvider installed by setProvider. Until a
 * provider is set, the getters return fixed fallbacks instead of throwing: an empty map, an empty
 * string, -1, false or a null location. setProvider must therefore run before requests are built,
 * or they carry those fallbacks.
 */
package com.didi.sdk.pay.base;

import android.content.Context;
import android.util.Pair;

import com.didi.sdk.util.SingletonRegistry;

import java.util.HashMap;

/**
 * 通用参数类
 */
public class PayCommonParams {

    public interface ParamProvider {
        public String getChannel(Context context);
        public String getDeviceId(Context context);
        public String getToken(Context context);
        public boolean isLoggedIn();
        public int getCurrencyCode();
        public Pair<Double, Double> getLocation(Context context);
        public HashMap<String, Object> addCommonParams(HashMap<String, Object> params, Context context);
        public HashMap<String, Object> getCommonParam(Context context);
        public Object getCurrency();
        public String getLang();
        public void init(Context context);
        public String getDeviceInfo(Context context);
        public boolean isLogin(Context context);
        public String getAppVersion(Context context);
        public HashMap<String, Object> getExtraParams(Context context);
    }
    
    private ParamProvider provider;

    /**
     * The constructor is private, so the instance comes only through getInstance.
     */
    private PayCommonParams() {
    }

    public static PayCommonParams getInstance() {
        return SingletonRegistry.get(PayCommonParams.class);
    }

    public HashMap<String, Object> getCommonParams(Context context) {
        // Without a provider, each call returns a new empty HashMap, so callers may add entries to
        // it without affecting later calls.
        if (provider == null)
            return new HashMap<String, Object>();
        return provider.getCommonParam(context);
    }

    public String getDeviceInfo(Context context) {
        if (provider == null)
            return "";
        return provider.getDeviceInfo(context);
    }

    public String getLanguage() {
        if (provider == null)
            return "";
        return provider.getLang();
    }
    
    public Pair<Double, Double> getLocation(Context context) {
        // This is the only getter whose fallback is null, so callers must check the result before
        // reading the pair.
        if (provider == null)
            return null;
        return provider.getLocation(context);
    }

    public String getAppVersion(Context context) {
        if (provider == null)
            return "";
        return provider.getAppVersion(context);
    }

    public int getCurrencyCode() {
        // With no provider this returns -1 rather than throwing, so callers reading the currency
        // code must be ready for that value.
        if (provider == null)
            return -1;
        return provider.getCurrencyCode();
    }

    public String getChannel(Context context) {
        if (provider == null)
            return "";
        return provider.getChannel(context);
    }

    public String getDeviceId(Context context) {
        if (provider == null)
            return "";
        return provider.getDeviceId(context);
    }

    public String getToken(Context context) {
        if(provider == null){
            return "";
        }
        return provider.getToken(context);
    }

    public boolean isLoggedIn(){
        if(provider == null){
            return false;
        }
        return provider.isLoggedIn();
    }
    /**
     * Replaces any earlier provider, and every later getter call uses the new one. Passing null
     * brings back the fallbacks and also passes null to PayProviderRegistry.register.
     */
    public void setProvider(ParamProvider provider) {
        this.provider = provider;
        PayProviderRegistry.register(provider);
    }

}
