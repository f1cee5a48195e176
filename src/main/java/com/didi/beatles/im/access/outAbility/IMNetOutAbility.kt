/*
 * Forwards a message status report unchanged to IMManager.reportMessageStatus, which returns its
 * result through the given callback.
 */
package com.didi.beatles.im.access.outAbility

import com.didi.beatles.im.access.callback.IMReportMessageStatusCallback
import com.didi.beatles.im.manager.IMManager

object IMNetOutAbility {

    fun reportMessageStatus(
        mid: Int, //必须参数，消息id
        action: Int, //必须参数，行为
        status: Int,//必须参数，当前状态值
        detailMap: Map<String, Any>, //必须参数，详情map
        bId: String?, //可选字段参数，扩展字段
        callback: IMReportMessageStatusCallback //必须参数，结果回调
    ) {
        IMManager.getInstance().reportMessageStatus(
            mid,
            action,
            status,
            detailMap,
            bId,
            callback
        )
    }
}
