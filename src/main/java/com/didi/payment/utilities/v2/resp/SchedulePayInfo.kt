/*
 * Serializable schedule-pay data: isSupport, title and subTitle all default to null; PaySection
 * holds it as schedulePayInfo.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class SchedulePayInfo(var isSupport:Boolean?= null, var title:String? = null, var subTitle:String? =null)
    : Serializable {

}
