/*
 * Static facade over an IUnifiedPayConstant implementation that the ServiceLoader finds at run
 * time. The first lookup fills a shared static field, and every getter below reads through it.
 * When no provider exists, each getter returns a fixed fallback instead of throwing.
 */
package com.didi.unifiedPay.proxy;

import com.didichuxing.foundation.spi.ServiceLoader;

public class UnifiedPayConstantProxy {
    public static IUnifiedPayConstant unifiedPayConstant;

    public static IUnifiedPayConstant getUnifiedPayConstant() {
        // If the loader yields no provider, the field stays null, so the lookup runs again on
        // every later call.
        if (unifiedPayConstant == null) {
            unifiedPayConstant = ServiceLoader.create(IUnifiedPayConstant.class).getProvider();
            return unifiedPayConstant;
        } else {
            return unifiedPayConstant;
        }
    }

    public static int payResultPaySuccessCode() {
        IUnifiedPayConstant constant = getUnifiedPayConstant();
        if (constant != null) {
            return constant.payResultPaySuccessCode();
        }
        // -1 marks that no provider was found; callers cannot tell it apart from a provider code
        // that also happens to be -1.
        return -1;
    }

    public static int payResultUserCancelCode() {
        IUnifiedPayConstant constant = getUnifiedPayConstant();
        if (constant != null) {
            return constant.payResultUserCancelCode();
        }
        return -1;
    }

    public static int payResultPayFailedCode() {
        IUnifiedPayConstant constant = getUnifiedPayConstant();
        if (constant != null) {
            return constant.payResultPayFailedCode();
        }
        return -1;
    }

    public static String globalUniPayActivityParamKey() {
        IUnifiedPayConstant constant = getUnifiedPayConstant();
        if (constant != null) {
            return constant.globalUniPayActivityParamKey();
        }
        // The key falls back to an empty string when there is no provider, so callers always
        // receive a non-null String.
        return "";
    }

    public static String extraCode() {
        IUnifiedPayConstant constant = getUnifiedPayConstant();
        if(constant != null){
            return constant.extraCode();
        }
        return "";
    }

}
