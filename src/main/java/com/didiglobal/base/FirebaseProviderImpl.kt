/*
 * Maps PageRouter calls to Firebase Analytics: openPage logs the event with the bundle as
 * parameters, and requestValue returns the app instance ID asynchronously.
 */
package com.didiglobal.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.bridge.PageRouter
import com.google.firebase.analytics.FirebaseAnalytics
import serviceannotation.ServiceAlias

@ServiceAlias
class FirebaseProviderImpl : PageRouter {

    override fun openPage(context: Context, event: String, content: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(event, content)
    }

    override fun requestValue(context: Context, callback: (String) -> Unit) {
        val task = FirebaseAnalytics.getInstance(context).appInstanceId
        task.addOnSuccessListener {
            // The callback runs only on success with a non-empty ID, otherwise never.
            if (!TextUtils.isEmpty(it)) {
                callback(it!!)
            }
        }
    }
}
