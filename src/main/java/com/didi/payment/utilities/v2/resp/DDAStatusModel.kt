package com.didi.payment.utilities.v2.resp

import com.didi.payment.commonsdk.net.WBaseResp

/**
 * DDA状态查询响应
 */
data class DDAStatusModel(
    var data: DDAData? = null
): WBaseResp()
