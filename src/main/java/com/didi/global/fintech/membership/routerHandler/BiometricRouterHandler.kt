/*
 * Answers the membership biometric route (held until the flow ends): turns biometric sign-in on
 * ("bioSwitch" 1 or true) or off (0 or false) for the given biz line and source through
 * Membership.startBioSwitch, and reports the outcome in the route result as "resultCode" (1 on
 * success, 0 otherwise) with the flow's "errorMessage". Without a context nothing can be shown,
 * and the route ends with resultCode 0.
 */
package com.didi.global.fintech.membership.routerHandler

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterHelper
import com.didi.global.fintech.membership.Membership
import com.didi.membershiplogin.membership_user.MembershipParams

@Router(scheme = ".*", host = "membership", path = "/biometric", hold = true)
class BiometricRouterHandler : IRouterHandler {

    override fun handle(request: Request, result: Result) {
        val context = request.context
        if (context == null) {
            result.putExtra("resultCode", 0)
            RouterHelper.release(request)
            return
        }
        val params = MembershipParams.Builder(MembershipParams.Flow.BioSwitch).also {
            it.bizLine = request.getString("bizLine") ?: ""
            it.source = request.getString("source") ?: ""
            it.bioSwitch = when (request.getString("bioSwitch")) {
                "1", "true" -> true
                "0", "false" -> false
                else -> null
            }
        }.build()
        Membership.startBioSwitch(context, params) { membershipResult ->
            result.putExtra("resultCode", if (membershipResult.result == true) 1 else 0)
            result.putExtra("errorMessage", membershipResult.errorMessage)
            RouterHelper.release(request)
        }
    }
}
