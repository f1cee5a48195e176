/*
 * Gives the card module's API: the IGlobalCreditCardApi provider registered with the router
 * (GlobalCreditCardProvider), and the meal-voucher API, each looked up on each call.
 */
package com.didi.payment.creditcard.open;

import com.didi.payment.creditcard.mealvoucher.IGlobalMealVoucherApi;

import router.UrlRouter;

public final class DidiCreditCardFactory {

    private DidiCreditCardFactory() {
    }

    public static IGlobalCreditCardApi createGlobalCreditCardApi() {
        return UrlRouter.load(IGlobalCreditCardApi.class).get();
    }

    /** The meal-voucher API (CPF update), the router service CardUpdateCpfService provides. */
    public static IGlobalMealVoucherApi createGlobalMealVoucherApi() {
        return UrlRouter.load(IGlobalMealVoucherApi.class).get();
    }
}
