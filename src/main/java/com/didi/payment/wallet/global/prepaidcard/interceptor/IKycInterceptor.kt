package com.didi.payment.wallet.global.prepaidcard.interceptor

/** The account's identity (KYC) must be complete before a card is applied for. */
class IKycInterceptor : PrepaidStepInterceptor("kyc")
