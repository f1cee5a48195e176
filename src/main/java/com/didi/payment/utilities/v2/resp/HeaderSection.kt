/*
 * Serializable titled value with optional colors and bold flag; every field defaults to null.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class HeaderSection(
    var title:String? = null,// 标题
    var value:String? = null,// 当前值
    var color:String? = null,// 值的颜色
    var bgColor:String? = null,// 背景色
    var isBold:Boolean? = null,// 是否加粗
):Serializable
