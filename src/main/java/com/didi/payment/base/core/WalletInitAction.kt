/*
 * Loads every WalletInitAction provider through ServiceLoader and runs each one's doInit with the
 * given context.
 */
package com.didi.payment.base.core

import android.content.Context
import com.didichuxing.foundation.spi.ServiceLoader

interface WalletInitAction {

    fun doInit(context: Context)

    companion object {
        fun init(context: Context) {
            ServiceLoader.create(WalletInitAction::class.java).forEach {
                it.doInit(context)
            }
        }
    }
}
