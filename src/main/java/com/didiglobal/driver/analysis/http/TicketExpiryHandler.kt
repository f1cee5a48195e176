/*
 * Forces a logout when an HTTP request fails with a ticket error on a watched path. The watched
 * path fragments come once from a remote toggle, and a matching error while logged in posts
 * KickOffRunnable to the main thread.
 */
package com.didiglobal.driver.analysis.http

import app.facade.LoginLifecycleProxy
import com.didi.sdk.util.ThreadUtils
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.driver.sdk.log.DriverLogger

class TicketExpiryHandler {
    companion object {
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }
        private var loginExpiredAbilities: List<String> = mutableListOf()
        /**
         * Runs from the companion's init block, so the list is read once, on first companion use;
         * a missing or disabled toggle leaves it empty and nothing matches.
         */
        private fun initAbilities() {
            val toggle = ApolloClient.getToggle("global_driver_optimization_type", false)
            toggle?.let {
                if (toggle.isEnabled()) {
                    val abilities = toggle.params.getStringParam("login_expired_abilities", "")
                    // Split on commas without trimming, so "a,b" gives ["a","b"] but "a, b" gives
                    // ["a"," b"].
                    loginExpiredAbilities = abilities.split(",").filter { it.isNotEmpty() }
                }
            }
        }
        private fun createInstance(): TicketExpiryHandler = TicketExpiryHandler()
        val instance: TicketExpiryHandler by instanceHolder
        init {
            initAbilities()
        }
    }

    fun onRequestError(path: String, errno: String) {
        try {
            // All three checks must pass, and errno must equal "101" exactly.
            if (errno == "101" && matchesExpiredAbility(path) && LoginLifecycleProxy.getInstance().isLogin()) {
                DriverLogger.getInstance().logAndReport("http request ticket valid, force kick out")
                ThreadUtils.runOnMainThread(KickOffRunnable)
            }
        } catch (e: java.lang.Exception) {
            DriverLogger.getInstance().logMessage(e.toString())
        }
    }

    private fun matchesExpiredAbility(path: String): Boolean {
        for (ability in loginExpiredAbilities) {
            if (path.contains(ability)) {
                return true
            }
        }
        return false
    }
}
