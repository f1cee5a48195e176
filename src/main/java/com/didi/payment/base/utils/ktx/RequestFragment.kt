/*
 * Routes permission requests and activity results through one headless fragment attached to a
 * FragmentActivity, so a caller gets a callback instead of overriding the activity's result
 * methods. Each companion helper finds the fragment by FRAGMENT_TAG or adds one, stores the
 * caller's callback in the matching field, then issues the request. The platform later calls the
 * fragment's overrides, which pass the result to that stored callback.
 */
package com.didi.payment.base.utils.ktx

import android.content.Intent
import androidx.annotation.RestrictTo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import function.ThreeArgFunction

@RestrictTo(RestrictTo.Scope.LIBRARY)
class RequestFragment : Fragment() {

    init {
        // Keeps the same instance across configuration changes, so the callbacks stored below are
        // still set when a result arrives after rotation.
        retainInstance = true
    }

    /**
     * Holds one callback per kind; each new request overwrites it, so the latest callback receives
     * every later result, whatever its requestCode.
     */
    var onActivityResult: ThreeArgFunction<in Int, in Int, in Intent?, Unit>? = null
    var onRequestPermissionsResult: ThreeArgFunction<in Int, in Array<String>, in IntArray, Unit>? =
        null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Calls the superclass first, then the callback; with no callback set, the result is
        // dropped.
        onActivityResult?.invoke(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult?.invoke(requestCode, permissions, grantResults)
    }

    companion object {
        const val FRAGMENT_TAG = "com.didi.payment.base.utils.ktx.RequestFragment"
        @JvmStatic
        fun requestPermission(
            activity: FragmentActivity,
            requestCode: Int,
            permissions: Array<String>,
            onRequestPermissionsResult: ThreeArgFunction<in Int, in Array<String>, in IntArray, Unit>
        ) {
            val fm = activity.supportFragmentManager
            // Reuses an attached instance, otherwise creates one and commits it synchronously so
            // it is added before the request runs; if creation throws, the result is null and no
            // request is made.
            val existedFragment =
                (fm.findFragmentByTag(FRAGMENT_TAG) as? RequestFragment) ?: kotlin.runCatching {
                    val transaction = fm.beginTransaction()
                    RequestFragment()
                        .also {
                            kotlin.runCatching {
                                transaction
                                    .add(it, FRAGMENT_TAG)
                                    .commitNowAllowingStateLoss()
                            }
                        }
                }.getOrNull()
            // Stored before the request so it is in place when the result is delivered.
            existedFragment?.onRequestPermissionsResult =
                onRequestPermissionsResult
            existedFragment?.requestPermissions(
                permissions,
                requestCode
            )
        }


        @JvmStatic
        fun startActivityForResult(
            activity: FragmentActivity,
            intent: Intent,
            requestCode: Int,
            onActivityResult: ThreeArgFunction<in Int, in Int, in Intent?, Unit>
        ) {
            val fm = activity.supportFragmentManager
            val existedFragment =
                (fm.findFragmentByTag(FRAGMENT_TAG) as? RequestFragment) ?: kotlin.runCatching {
                    val transaction = fm.beginTransaction()
                    RequestFragment()
                        .also {
                            kotlin.runCatching {
                                transaction
                                    .add(it, FRAGMENT_TAG)
                                    .commitNowAllowingStateLoss()
                                // Also runs any other transactions still queued on this manager.
                                fm.executePendingTransactions()
                            }
                        }
                }.getOrNull()

            existedFragment?.onActivityResult = onActivityResult
            existedFragment?.startActivityForResult(
                intent,
                requestCode
            )
        }
    }
}
