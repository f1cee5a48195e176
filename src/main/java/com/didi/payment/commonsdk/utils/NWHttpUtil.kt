/*
 * Reports whether a response template exists and marks itself valid, treating null as invalid.
 */
package com.didi.payment.commonsdk.utils

import com.didi.payment.commonsdk.net.WBaseRespTemplate

internal class NWHttpUtil {


    companion object {

        fun isRespValid(resp: WBaseRespTemplate<*>?): Boolean {
            if (resp == null) return false
            return resp.isValid
        }
    }
}
