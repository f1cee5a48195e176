/*
 * Opens the KYC center from a live activity, passing the task id, session and resource id in a
 * Bundle, and always hands the caller a JSONObject. The object is filled from the result Bundle
 * when the KYC flow finishes, or left empty when no usable activity exists.
 */
package com.didi.payment.base.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.didi.payment.base.service.kyc.KycServiceBase
import com.didi.payment.base.service.kyc.KycSignListener
import com.didi.payment.wallet_ui.getActivityOnly
import membership2.KycCenterLauncher
import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import serviceannotation.ServiceAlias

@ServiceAlias(alias = "membership")
class MembershipServiceImpl : KycCenterLauncher {
    private val TAG = "MembershipServiceImpl"

    override fun pullKycCenter(
        context: Context,
        taskId: String?,
        sessionId: String?,
        kycResourceId: String?,
        resultCallback: (JSONObject) -> Unit
    ) {
        val activity = context.getActivityOnly()
        // Only launch from an activity that is still alive
        val destActivity: Activity? =
            if (activity == null || activity.isDestroyed || activity.isFinishing) null else activity

        val bundle = Bundle()
        bundle.putString("task_id", taskId)
        bundle.putString("hermes_session", sessionId)
        bundle.putString("kyc_resource_id", kycResourceId)

        // The same object serves both paths, so the callback never receives null; on the
        // no-activity path it has no keys.
        val jsonObject = JSONObject()
        if (destActivity != null) {
            KycServiceBase.goKycCenter(destActivity, bundle, object : KycSignListener {
                override fun finish(params: Bundle) {
                    try {
                        // A missing errno reads as 0 from Bundle.getInt. A missing task id or
                        // session reads as null, and JSONObject.put with null removes that key.
                        jsonObject.put(
                            "kyc_callback_errno", params.getInt("kyc_callback_errno")
                        )
                        jsonObject.put("task_id", params.getString("task_id"))
                        jsonObject.put("hermes_session", params.getString("hermes_session"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // If a put throws, any keys already added stay, and the callback still runs
                    // with a partial object.
                    resultCallback.invoke(jsonObject)
                }
            })
        } else {
            Log.i(TAG, "activity is null")
            // The callback runs synchronously here, and no KYC center is opened.
            resultCallback.invoke(jsonObject)
        }
    }
}
