/*
 * Contract for one verification step: verify reports its outcome through the listener, getType
 * tags cancels, and onDestroy cleans up.
 */
package com.didi.global.fintech.cashier.base.common.verifyaction.handler

import threeds.ThreeDSData
import threeds.ThreeDSVerifyListener

interface VerifyAction {

    fun verify(resultData: ThreeDSData, callback: ThreeDSVerifyListener)

    /** 校验类型，风控取消回调时回传 */
    fun getType(): String

    /** 资源清理 */
    fun onDestroy()

}
