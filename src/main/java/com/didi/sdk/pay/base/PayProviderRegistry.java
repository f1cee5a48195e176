/*
 * Where PayCommonParams.setProvider announces its provider. PayCommonParams keeps the provider
 * itself and nothing in the app looks a provider up here, so register keeps nothing.
 */
package com.didi.sdk.pay.base;

public final class PayProviderRegistry {

    private PayProviderRegistry() {
    }

    public static void register(PayCommonParams.ParamProvider paramProvider) {
    }
}
