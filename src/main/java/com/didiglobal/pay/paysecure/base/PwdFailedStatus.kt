/*
 * Failure reasons for a password flow, each carrying its string code in status.
 */
package com.didiglobal.pay.paysecure.base

enum class PwdFailedStatus(val status :String) {
    //网络
    Network("network"),
    //token缺失
    NoToken("noToken"),
    //用户取消
    Cancel("cancel"),
    GateKeeperFailed("gatekeeper_failed"),
    //风控错误
    RiskError("riskError")
}
