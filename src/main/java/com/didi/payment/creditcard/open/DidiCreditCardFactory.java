/*
 * Gives the card module's API: the IGlobalCreditCardApi provider registered with the router
 * (GlobalCreditCardProvider), looked up on each call.
 */
package com.didi.payment.creditcard.open;

import router.UrlRouter;

public final class DidiCreditCardFactory {

    private DidiCreditCardFactory() {
    }

    public static IGlobalCreditCardApi createGlobalCreditCardApi() {
        return UrlRouter.load(IGlobalCreditCardApi.class).get();
    }
}
