package com.didi.payment.brazil_ui.orderquery.share

import java.io.Serializable

/**
 * 交易信息数据实体类
 *
 * @property title 标题
 * @property content 内容
 * @property contentColor 内容文字颜色
 * @property contentBgColor 内容背景颜色
 */
data class TransactionInfoData(
    var title: String? = null,
    var content: String? = null,
    var contentColor: String? = null,
    var contentBgColor: String? = null
) : Serializable
