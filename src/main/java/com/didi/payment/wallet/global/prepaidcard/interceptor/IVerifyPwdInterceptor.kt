package com.didi.payment.wallet.global.prepaidcard.interceptor

/** The account needs its payment password set and verified before a card is applied for. */
class IVerifyPwdInterceptor : PrepaidStepInterceptor("verify_password")
