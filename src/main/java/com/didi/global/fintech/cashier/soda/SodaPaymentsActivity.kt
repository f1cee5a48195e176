/*
 * The older entry of the Soda pay-method page, which SodaCashierService opens when the caller's
 * extra JSON does not ask for the new UI (switch_new_ui != 1). Its own screen is not part of this
 * code base; the entry opens the pay-method page, which takes the same "args_param" and
 * "args_unique_id" extras and returns the same result intent.
 */
package com.didi.global.fintech.cashier.soda

typealias SodaPaymentsActivity = com.didi.global.fintech.cashier.soda.v2.SodaPayMethodActivity
