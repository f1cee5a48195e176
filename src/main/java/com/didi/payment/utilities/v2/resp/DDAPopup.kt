package com.didi.payment.utilities.v2.resp

import java.io.Serializable

/**
 * DDA状态弹窗
 */
data class DDAPopup (
    var imgPath: String? = null,// 图片路径
    var cpf: String? = null,// 客户cpf
    var desc: String? = null,// 描述
    var title: String? = null,// 标题
    var buttons:MutableList<DDAButtom>? = null,// 按钮集合
    var lines:MutableList<DDALine>? = null// 线配置
):Serializable
