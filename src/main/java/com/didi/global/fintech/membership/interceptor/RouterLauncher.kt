/*
 * Turns a route adapter into a suspending launch: launchRouter starts the route and suspends until
 * LaunchCallback resumes it with the launcher. Callbacks are passed by position, index 0 for a
 * failed or cancelled result and index 1 for success; absent ones are skipped.
 */
package com.didi.global.fintech.membership.interceptor

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.drouter.router.j
import com.didi.drouter.router.k
import com.didi.global.fintech.membership.utils.isAppVisible
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import router.UrlRouter

class RouterLauncher {
    companion object {
        val INSTANCE = RouterLauncher()
    }

    suspend fun launchRouter(
        context: Context,
        adapter: BaseRouterAdapter<*>?,
        vararg functions: (Intent?) -> Unit
    ) = suspendCoroutine<Any?> {
        // If the app is hidden or the adapter is missing or unavailable, nothing launches and the
        // success callback runs at once with a null Intent.
        val visible = context.isAppVisible()
        if (visible && adapter != null && adapter.isAvailable()) {
            UrlRouter.build(adapter.router).apply {
                adapter.configure(this)
                // The adapter's priority, 1000 by default, is passed under the request-code key.
                o("DRouter_start_activity_request_code", adapter.getPriority())
                    .B(context, LaunchCallback(adapter, it, this@RouterLauncher, functions))
            }
        } else {
            functions.getOrNull(1)?.invoke(null)
            it.resume(this)
        }
    }

    class LaunchCallback(
        private val adapter: BaseRouterAdapter<*>?,
        private val continuation: Continuation<Any?>,
        private val launcher: RouterLauncher,
        private val functions: Array<out (Intent?) -> Unit>,
    ) : k.a_2() {
        override fun onActivityResult(resultCode: Int, intent: Intent?) {
            // Page adapters finish here and Handler adapters in onResult; each callback ignores
            // the other type.
            if (adapter?.getType() == BaseRouterAdapter.Type.Handler) return
            if (resultCode == Activity.RESULT_OK) {
                functions.getOrNull(1)?.invoke(intent)
            } else {
                functions.getOrNull(0)?.invoke(intent)
            }
            continuation.resume(launcher)
        }

        override fun onResult(result: j) {
            if (adapter?.getType() == BaseRouterAdapter.Type.Page) return
            val intent = result.h("result") as? Intent
            // Only a "resultCode" of 1 counts as success; the "result" value reaches the callback
            // only if it is an Intent, otherwise null.
            if (result.e("resultCode") == 1) {
                functions.getOrNull(1)?.invoke(intent)
            } else {
                functions.getOrNull(0)?.invoke(intent)
            }
            continuation.resume(launcher)
        }
    }
}
