/*
 * Declares a contract with one call that takes a nullable Context and returns nothing.
 */
package com.didi.payment.base.service

import android.content.Context

interface IPixQROptionService {
    fun getQROptionService(ctx: Context?)
}
