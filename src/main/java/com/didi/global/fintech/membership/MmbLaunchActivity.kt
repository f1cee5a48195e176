/*
 * The membership launch page, which the route table names for `.*://membership/launch`. Membership
 * routes here (type "login", login "main" or "native", the caller's MembershipParams under
 * "login_params") when the caller's context cannot host a sign-in itself. The page runs the
 * sign-in controller of that kind and hands the MembershipResult back under "result", both as its
 * activity result and as the LAUNCH_ACTIVITY_LOGIN_RESULT local broadcast that Membership listens
 * for, then closes. Any other type ends at once with a system error.
 */
package com.didi.global.fintech.membership

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.drouter.annotation.Router
import com.didi.global.fintech.membership.controller.NativeSignInController
import com.didi.global.fintech.membership.controller.SignInController
import com.didi.membershiplogin.membership_user.MembershipParams
import com.didi.membershiplogin.membership_user.MembershipResult

@Router(host = "membership", path = "/launch", scheme = ".*")
class MmbLaunchActivity : FragmentActivity() {

    companion object {
        const val ACTION_LOGIN_RESULT = "com.didi.global.fintech.membership.LAUNCH_ACTIVITY_LOGIN_RESULT"
        const val KEY_RESULT = "result"
    }

    private var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getStringExtra("type") != "login") {
            answer(MembershipResult.systemError())
            return
        }
        val params = intent.getSerializableExtra("login_params") as? MembershipParams
        when (intent.getStringExtra("login")) {
            "native" -> NativeSignInController(this).startNativeSignIn(params) { answer(it) }
            else -> SignInController(this).startSignIn(params) { answer(it) }
        }
    }

    /** Only the first result is handed back; the page then closes. */
    private fun answer(result: MembershipResult) {
        if (answered) return
        answered = true
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_RESULT, result))
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent(ACTION_LOGIN_RESULT).putExtra(KEY_RESULT, result))
        finish()
    }
}
