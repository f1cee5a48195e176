package com.didi.payment.wallet.global.prepaidcard.interceptor

/** Checks with the server that a card can be applied for (and by which product) before it starts. */
class IPreApplyCardInterceptor : PrepaidStepInterceptor("pre_apply")
