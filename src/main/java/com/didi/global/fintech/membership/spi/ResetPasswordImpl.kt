/*
 * Forwards a report request straight to MembershipFacade.getMembershipService().sendVerifyCode, passing
 * context, source, bizLine and resetPwdScene unchanged and in that order.
 */
package com.didi.global.fintech.membership.spi

import android.content.Context
import serviceannotation.ServiceAlias
import app.report2.ReportSender
import membership2.MembershipFacade

@ServiceAlias(alias = "membership")
class ResetPasswordImpl : ReportSender {
    override fun report(context: Context?, source: String, bizLine: String, resetPwdScene: String) {
        MembershipFacade.getMembershipService().sendVerifyCode(context, source, bizLine, resetPwdScene)
    }
}
