/*
 * Serializable payment page entry holding route, title, coupon info and icon, all defaulting to
 * null.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class PayPage(
    var route: String? = null,// 访问路由
    var title:String? = null,// 标题
    var counponInfo:String? = null,// 优惠券信息
    var icon:String? = null,// 图标
):Serializable
