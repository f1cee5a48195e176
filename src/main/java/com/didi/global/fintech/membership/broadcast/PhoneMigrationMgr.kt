/*
 * Carries the phone a login flow entered over to the stored session once the login succeeds. It
 * listens, from Membership's init, for the local login-result broadcast that
 * LoginLauncher.sendLoginResultBroadcast sends; on a successful result the country calling code
 * and phone the flow kept in MembershipState2 become the MembershipSessionStore values. A failed
 * login, or a flow that kept no phone, leaves the stored values as they were.
 */
package com.didi.global.fintech.membership.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.config4.MembershipSessionStore
import com.didi.global.fintech.membership.utils.MembershipState2

object PhoneMigrationMgr {

    private const val ACTION_LOGIN_RESULT = "com.didi.global.fintech.membership.ACTION_LOGIN_RESULT"
    private const val EXTRA_LOGIN_SUCCESS = "com.didi.global.fintech.membership.EXTRA_LOGIN_SUCCESS"

    private var receiver: BroadcastReceiver? = null

    /**
     * Registers the receiver once; later calls keep the first one.
     */
    @Synchronized
    fun start(context: Context) {
        if (receiver != null) return
        val appContext = context.applicationContext ?: context
        val r = object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent?) {
                if (intent?.getBooleanExtra(EXTRA_LOGIN_SUCCESS, false) == true) {
                    migrate(appContext)
                }
            }
        }
        receiver = r
        LocalBroadcastManager.getInstance(appContext).registerReceiver(r, IntentFilter(ACTION_LOGIN_RESULT))
    }

    private fun migrate(context: Context) {
        val phone = MembershipState2.pendingValue
        if (phone.isNullOrEmpty()) return
        MembershipState2.selectedPhone?.takeIf { it.isNotEmpty() }?.let {
            MembershipSessionStore.setCountryCode(it, context)
        }
        MembershipSessionStore.setPhoneNumber(phone, context)
    }
}
