/*
 * Runs at app SDK init to drain the shared Membership pending-request queue: each queued request
 * is answered with an empty result through the registered login listeners, and then the queue and
 * the login-in-progress flag are reset.
 */
package membership

import android.app.Application
import app.support.ApplicationInitializer
import com.didi.global.fintech.membership.Membership
import com.didi.membershiplogin.membership_user.MembershipResult
import com.didi.payment.ut.log.FinLogUT
import com.didichuxing.omega.sdk.OmegaSDK

class MembershipLifecycle : ApplicationInitializer {

    override fun initSdk(context: Application) {
        val m = Membership
        // Logs the backlog size with the Omega id only when requests are waiting, so an empty
        // queue produces no log.
        if (m.pendingQueue.size > 0) {
            val omParams: MutableMap<String, Any> = mutableMapOf()
            omParams["size"] = m.pendingQueue.size.toString()
            omParams["oid"] = OmegaSDK.getOmegaId()
            FinLogUT.logInfo("fintech_membership_lifeCycle", omParams)
        }
        // Every pending request is answered by each login listener, newest listener first
        for (params in m.pendingQueue) {
            for (it in Membership.loginListeners.indices.reversed()) {
                val loginListener = Membership.loginListeners[it]
                loginListener.onResult(params, MembershipResult.empty())
            }
        }
        // The queue is cleared only after every listener has been called, so no request is dropped
        // partway through the loop.
        Membership.pendingQueue.clear()
        Membership.loginInProgress.set(false)
    }

    override fun initTracker(context: Application) {
    }

    override fun initPlugins(context: Application) {
    }
}
