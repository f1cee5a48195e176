/*
 * Bridge module that lets a payment web page pick a phone contact: "selectContact" opens the
 * phone's contact picker for a result under request 102, and the hosting activity hands the result
 * back through handleContactResult. The page's callback then gets the contact's name and number
 * ("name", "phone"), or "result": "fail" when the pick was cancelled or could not be read.
 */
package com.didi.payment.base.view.webview.fusion.model

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract
import com.didi.onehybrid.JsBaseModule
import com.didi.onehybrid.container.HybridableContainer
import com.didi.onehybrid.jsbridge.JsCallback
import com.didi.onehybrid.jsbridge.JsMethod
import org.json.JSONObject

class ContactModule(container: HybridableContainer) : JsBaseModule(container) {

    /** The page waiting for a picked contact; a later pick request replaces it. */
    private var pendingCallback: JsCallback? = null

    @JsMethod("selectContact")
    fun selectContact(params: JSONObject?, callback: JsCallback?) {
        val activity = mHybridContainer?.activity
        if (activity == null) {
            callback?.onCallBack(JSONObject().put("result", "fail"))
            return
        }
        pendingCallback = callback
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CONTACT)
        } catch (e: Exception) {
            pendingCallback = null
            callback?.onCallBack(JSONObject().put("result", "fail"))
        }
    }

    fun handleContactResult(resultCode: Int, data: Intent?) {
        val callback = pendingCallback ?: return
        pendingCallback = null
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            callback.onCallBack(JSONObject().put("result", "fail"))
            return
        }
        val result = JSONObject()
        try {
            mHybridContainer?.activity?.contentResolver?.query(
                uri,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                ),
                null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    result.put("name", cursor.getString(0) ?: "")
                    result.put("phone", cursor.getString(1) ?: "")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (result.has("phone")) {
            callback.onCallBack(result.put("result", "success"))
        } else {
            callback.onCallBack(JSONObject().put("result", "fail"))
        }
    }

    companion object {
        const val REQUEST_CODE_CONTACT = 102
    }
}
