/*
 * Declares one membership login call driven by a Context and a MembershipResult.
 */
package com.didi.payment.base.service.membership

import android.content.Context
import com.didi.membershiplogin.membership_user.MembershipResult

interface IMembershipLoginService {
    fun membershipLogin(context: Context, type: MembershipResult)
}
