/*
 * Serializable page header data: optional title, image URL and text content.
 */
package com.didi.payment.utilities.v2.resp

import java.io.Serializable

data class HeadPage(
    var title:String? = null,// 标题
    var imageUrl:String? = null,// 图片路径
    var content:String?= null, // 文本内容
):Serializable
