/*
 * Initializes the wallet UI library from a context. It stores the context in a static field,
 * registers the push lifecycle, then calls init on every IWalletUIInitService the service loader
 * finds.
 */
package com.didi.payment.wallet_ui

import android.annotation.SuppressLint
import android.content.Context
import com.didi.payment.wallet_ui.push.WalletPushLifecycle
import com.didichuxing.foundation.spi.ServiceLoader

/**
 * @desc:钱包UI库的初始化
 */
@SuppressLint("StaticFieldLeak")
object WalletUIManager {

    /**
     * Reading this before init has run with a non-null context throws, since the lateinit stays
     * unset.
     */
    lateinit var context: Context

    @JvmStatic
    fun init(context: Context?) {
        if (context == null) return
        WalletUIManager.context = context
        WalletPushLifecycle.register(context)
        initUiServices(context)
    }

    /**
     * 加载wallet-ui模块service
     */
    private fun initUiServices(context: Context) {
        val loader = ServiceLoader.create(IWalletUIInitService::class.java)
        for (service in loader) {
            service.init(context)
        }
    }


}
