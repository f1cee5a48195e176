/*
 * Handles the fintech login entrance route. It reads string parameters from the request, records
 * source and biz line on Membership, then picks a membership flow by comparing the type parameter
 * against LoginScene values. Each flow's callback hands its MembershipResult to forwardResult.
 * That method writes result and errorMessage into the route Result through o and p, then calls
 * m_2.a with the request. An unmatched type is only logged, so forwardResult never runs for it.
 */
package com.didi.global.fintech.membership

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.m_2
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.membershiplogin.membership_user.MembershipParams
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.membershiplogin.membership_user.model.RetrieveUserInfo
import logging.AppLogger
import membership2.MembershipFacade

@Router(host = "one", path = "/fintech_login_entrance", scheme = ".*")
class MembershipRouterHandler : IRouterHandler {
    private val tag = "MembershipRouterHandler"
    private fun forwardResult(result: MembershipResult, routeResult: Result, routeRequest: Request) {
        routeResult.o("result", result.result)
        routeResult.p("errorMessage", result.errorMessage)
        m_2.a(routeRequest)
    }
    override fun handle(request: Request, result: Result) {
        // Every parameter defaults to an empty string. A missing type therefore matches no scene
        // and falls to the logging branch, and flows receive empty phone, id or name values rather
        // than null.
        val type = request.j("type") ?: ""
        val phone = request.j("phone") ?: ""
        val countryCallingCode = request.j("countryCallingCode") ?: ""
        val idNo = request.j("idNo") ?: ""
        val firstName = request.j("firstName") ?: ""
        val source = request.j("source") ?: ""
        val bizLine = request.j("bizLine") ?: ""
        val membership = Membership
        // Source and biz line are set before any branch is chosen, even when the type turns out to
        // be invalid.
        membership.pushSource(source)
        membership.bizSource = bizLine

        // Type is compared with the string form of each scene's value. For example, if a scene's
        // value were 3, only "3" would match it, not "03" or " 3".
        if (type == LoginScene.MAIN_LOGIN.value.toString()) {
            // This branch builds bare Login params with no bizLine or source set, unlike the
            // FIND_ACCOUNT branch.
            MembershipFacade.getMembershipService().verifyIdentity(
                request.context,
                MembershipParams.Builder(MembershipParams.Flow.Login).build()
            ) {
                forwardResult(it, result, request)
            }
        } else if (type == LoginScene.FINTECH_NATIVE_LOGIN.value.toString()) {
            MembershipFacade.getMembershipService().verifyIdentity(
                request.context,
                MembershipParams.Builder(MembershipParams.Flow.Login).build()
            ) {
                forwardResult(it, result, request)
            }
        } else if (type == LoginScene.SIGN_OUT.value.toString()) {
            membership.signOut(request.context, bizLine = bizLine, source = source) {
                forwardResult(it, result, request)
            }
        } else if (type == LoginScene.CANCEL.value.toString()) {
            membership.cancelLogin(request.context, bizLine, source) {
                forwardResult(it, result, request)
            }
        } else if (type == LoginScene.FIRST_SET_PASSWORD.value.toString()) {
            membership.startFirstSetPassword(request.context, bizLine, source) {
                forwardResult(it, result, request)
            }
        } else if (type == LoginScene.RESET_PASSWORD.value.toString()) {
            membership.startResetPassword(request.context, bizLine, source) {
                forwardResult(it, result, request)
            }
        } else if (type == LoginScene.SIGN_IN_FORGET_PASSWORD.value.toString()) {
            membership.startSignInForget(request.context, bizLine, source) {
                forwardResult(it, result, request)
            }
        } else if (type == LoginScene.FORGET_PASSWORD.value.toString()) {
            // Only the forget-password and appeal branches pass phone and countryCallingCode on to
            // the flow.
            membership.startForgetFlow(request.context, phone, countryCallingCode, bizLine, source) {
                forwardResult(it, result, request)
            }
        } else if (type == LoginScene.MODIFY_CELL.value.toString()) {
            membership.modifyCell(request.context, bizLine = bizLine, source = source) {
                forwardResult(it, result, request)
            }
        } else if (type == LoginScene.FIND_ACCOUNT.value.toString()) {
            // FIND_ACCOUNT is the only branch that uses firstName and idNo, wrapping them in
            // RetrieveUserInfo for the Retrieve flow along with bizLine and source.
            val params = MembershipParams.Builder(MembershipParams.Flow.Retrieve).also {
                it.bizLine = bizLine
                it.source = source
                it.retrieveUserInfo = RetrieveUserInfo(firstName, idNo = idNo)
            }.build()

            MembershipFacade.getMembershipService().queryMembership(request.context, params) {
                forwardResult(it, result, request)
            }
        } else if (type == LoginScene.APPEAL.value.toString()) {
            membership.startAppeal(request.context, phone, countryCallingCode, bizLine, source) {
                forwardResult(it, result, request)
            }
        } else {
            // No callback runs in this branch, so nothing is written into result and m_2.a is not
            // called with this request.
            AppLogger.log(tag, "Invalid type: $type")
        }
    }
}
