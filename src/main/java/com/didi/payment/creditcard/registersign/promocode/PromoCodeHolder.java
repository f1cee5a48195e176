/*
 * Final class with no fields or methods; it carries no state.
 */
package com.didi.payment.creditcard.registersign.promocode;

public final class PromoCodeHolder {

}
