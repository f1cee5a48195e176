/*
 * Serializable payment option info; isSupport is nullable, so unset differs from false.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class PayInfo(
    var isSupport:Boolean? = null,// 是否支持
    var title:String? = null,// 标题
    var subTitle:String? = null,// 文案
):Serializable
