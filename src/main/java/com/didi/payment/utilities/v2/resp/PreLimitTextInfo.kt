/*
 * Serializable limit text with title, link and limit value, all nullable; PaySection holds it as
 * both perLimitTextInfo and monthLimitTextInfo.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class PreLimitTextInfo(var title:String? = null, var link:String? = null, var limit:Long? = null)
    : Serializable {
}
