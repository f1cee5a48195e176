/*
 * Loads the GlobalPaymentApi implementation through UrlRouter on each call, and its private
 * constructor throws to prevent instances.
 */
package com.didi.sdk.global;

import router.UrlRouter;

/**
 * holder to get api
 */
public class GlobalPaymentApiHolder {

    private GlobalPaymentApiHolder() {
        throw new RuntimeException(this.getClass().getSimpleName() + " should not be instantiated");
    }

    public static GlobalPaymentApi getGlobalPaymentApi() {
        return (GlobalPaymentApi) UrlRouter.load(GlobalPaymentApi.class).get();
    }

}
