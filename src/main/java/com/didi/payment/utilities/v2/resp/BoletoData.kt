package com.didi.payment.utilities.v2.resp

import com.didi.payment.commonsdk.basemodel.account.AccountFreezeData
import com.didi.payment.marketing.model.ResourceLocationSection
import java.io.Serializable

/**
 * Boleto 数据
 */
data class BoletoData(
    /**
     * DDA章节数据
     */
    var ddaLocationPage: DDAPage? = null,

    /**
     * 底部章节资源位
     */
    var bottomLocationPage: ResourceLocationSection? = null,

    /**
     * 待缴纳账单列表
     */
    var unPaidList: List<UnpaidInfo>? = null,

    /**
     * 历史账单列表
     */
    var historyList: List<UnpaidInfo>? = null,

    /**
     * 头部章节资源位
     */
    var headLocationPage: HeadPage? = null,

    /**
     * 支付入口章节
     */
    var payEntrancePage: List<PayPage>? = null,

    /**
     * 是否还有更多待缴纳账单
     */
    var hasMoreUnpaidBill: Boolean? = null,

    /**
     * 是否有更多的历史账单
     */
    var hasMoreHistoryBill: Boolean? = null,

    /**
     * 账户冻结信息
     */
    var freezeSection: AccountFreezeData? = null,

    val task_id: String? = null,
    val activity_id: String? = null,
) : Serializable
