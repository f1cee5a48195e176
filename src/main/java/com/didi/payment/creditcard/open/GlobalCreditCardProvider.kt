/*
 * Registers a provider of IGlobalCreditCardApi for DRouter lookup that forwards every call to
 * GlobalCreditCardImpl.
 */
package com.didi.payment.creditcard.open

import com.didi.drouter.annotation.Service
import com.didi.payment.creditcard.global.GlobalCreditCardImpl

/**
 * IGlobalCreditCardApi 提供方
 */
@Service(
    function = [IGlobalCreditCardApi::class]
)
/**
 * The `by` clause makes every interface member forward to the one GlobalCreditCardImpl instance
 * created with this provider.
 */
class GlobalCreditCardProvider : IGlobalCreditCardApi by GlobalCreditCardImpl()
