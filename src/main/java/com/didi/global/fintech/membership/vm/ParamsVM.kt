/*
 * Keeps the MembershipParams for the current flow, starting from a default Login flow, and answers
 * lookups from them; isReadOnly and isSkipPassword read through to params on every access.
 */
package com.didi.global.fintech.membership.vm

import android.app.Application
import com.didi.global.fintech.membership.base.BaseViewModel
import com.didi.membershiplogin.membership_user.MembershipParams

class ParamsVM(application: Application) : BaseViewModel(application) {

    var params: MembershipParams = MembershipParams.Builder(MembershipParams.Flow.Login).build()

    override fun loadData() {}

    fun getParam(key: String): String? {
        return params.getExtraValue(key)
    }

    val isReadOnly: Boolean
        get() = params.needAccredit

    val isSkipPassword: Boolean
        get() = params.guideRequired

    /**
     * True when the caller's extras ask to hide the phone page's help link ("hideHelp" = "true").
     */
    fun isHideHelp(): Boolean = getParam("hideHelp") == "true"
}
