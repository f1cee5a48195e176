/*
 * Holds the service-restriction popup state: an optional address popup payload and a whole-order
 * stop flag.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.resp

import com.didi.payment.base.penalty.AddressPopupInfo
import java.io.Serializable

/**
 * Both fields are var, and the flag defaults to false.
 */
data class ServiceRestrictionPopupInfo(

    var addressPopupInfo: AddressPopupInfo? = null,

    /**
     * 是否需要弹出整单停运弹窗， true： 需要弹出
     */
    var needPopupAllServiceRestriction: Boolean = false
): Serializable
