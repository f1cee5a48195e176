/*
 * Owns one lazily created Cybs 3DS instance and its listener registration. The first handle call
 * writes the app version into the config, creates the instance and registers the listener; later
 * calls reuse it and only submit a new model. release unregisters and clears the instance, so the
 * next handle builds a fresh one.
 */
package com.didi.global.fintech.cashier.base.common.verifyaction.handler

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.util.SystemUtil

import global.didi.pay.threeds.ThreeDSFactory
import global.didi.pay.threeds.config.Common3DSConfig
import global.didi.pay.threeds.contract.ICybs3DS
import global.didi.pay.threeds.method.cybs.ICybs3DSListener
import global.didi.pay.threeds.model.Cybs3DSModel

/**
 *  管理 cybs 3DS 实例及其监听
 * */
class Cybs3DSController(private val listener: ICybs3DSListener) {

    private var cybs3DS: ICybs3DS? = null

    fun release() {
        cybs3DS?.unregisterListener()
        cybs3DS = null
    }

    fun handle(
        activity: FragmentActivity,
        cybsConfig: Common3DSConfig,
        sessionId: String?,
        channelNameOf3ds: String?
    ) {
        if (cybs3DS == null) {
            cybsConfig.appVersion = SystemUtil.getVersionName(activity)
            cybs3DS = ThreeDSFactory.getCybs3DS(cybsConfig, activity)
            cybs3DS?.registerListener(listener)
        }
        cybs3DS?.handleModel(
            Cybs3DSModel().apply {
                this.sessionId = sessionId
                this.channelNameOf3ds = channelNameOf3ds
            }
        )
    }

}
