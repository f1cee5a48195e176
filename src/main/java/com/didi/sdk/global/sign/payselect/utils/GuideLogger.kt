/*
 * Logs the sign guide shown on a pay-method row: its title, whether it was highlighted (red point)
 * and the marketing tracking data it carries.
 */
package com.didi.sdk.global.sign.payselect.utils

import com.didi.payment.marketing.model.StaData
import com.didi.payment.ut.log.FinLogUT

class GuideLogger private constructor() {

    fun logGuideShow(title: String?, highlighted: Boolean, logData: StaData?) {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["title"] = title
        params["red_point"] = if (highlighted) 1 else 0
        params["log_data"] = logData?.toString()
        FinLogUT.logInfo("pay_method_sel_guide_show", params)
    }

    companion object {
        @JvmStatic
        val instance: GuideLogger by lazy { GuideLogger() }
    }
}
