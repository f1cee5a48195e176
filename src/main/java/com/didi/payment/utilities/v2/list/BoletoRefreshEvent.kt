/*
 * Posted on EventBus after a boleto was paid or changed, so that the bill lists reload.
 */
package com.didi.payment.utilities.v2.list

class BoletoRefreshEvent
