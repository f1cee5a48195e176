package com.didi.payment.utilities.v2.resp

import java.io.Serializable

/**
 * @Description :pay info 容器
 */
data class PaySection(var payInfo:PayInfo? = null,
                 var schedulePayInfo:SchedulePayInfo? = null,
                 var expireText:String?= null,
                 var systemErrorText:String? = null,
                 var perLimitTextInfo:PreLimitTextInfo? = null,
                 var monthLimitTextInfo:PreLimitTextInfo? = null
                      )
    : Serializable {


}
