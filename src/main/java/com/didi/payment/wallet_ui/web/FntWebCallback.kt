/*
 * Builds the JSON replies sent back to page scripts through a JsCallback. Every reply carries an
 * errno code, which is 0 on success and -1 by default on failure. Helper methods pick the first
 * callback or JSONObject out of a loosely typed argument array.
 */
package com.didi.payment.wallet_ui.web

import com.didi.onehybrid.jsbridge.JsCallback
import org.json.JSONObject

object FntWebCallback {

    /**
     * 错误码key
     */
    const val KEY_CODE = "errno"

    /**
     * 错误消息key
     */
    const val KEY_MSG = "errmsg"

    /**
     * 返回数据key
     */
    const val KEY_DATA = "data"

    /**
     * 成功返回码值
     */
    const val CODE_SUCCESS = 0

    /**
     * 默认失败返回码值
     */
    const val CODE_FAIL_DEFAULT = -1

    /**
     * 获取[args]对象数组中的[JsCallback]对象
     */
    fun callback(args: Array<out Any?>?): JsCallback? {
        if (args == null) { return null }
        // Only the first JsCallback is returned, so any later one is ignored. A null array, or one
        // without a callback, yields null.
        for (arg in args) {
            if (arg is JsCallback) {
                return arg
            }
        }
        return null;
    }

    /**
     * 获取json对象
     */
    fun jsonObj(args: Array<out Any?>?): JSONObject? {
        if (args == null) { return null }
        for (arg in args) {
            if (arg is JSONObject) {
                return arg
            }
        }
        return null;
    }

    /**
     * H5回调-成功
     */
    fun success(callback: JsCallback?, msg: String?=null, data: String?=null) {
        // Nothing is sent when callback is null, so callers may pass it without checking.
        callback?.onCallBack(successInfo(msg, data))
    }

    /**
     * H5回调-失败
     */
    fun fail(callback: JsCallback?, code: Int = CODE_FAIL_DEFAULT, msg: String?=null, data: String?=null) {
        callback?.onCallBack(failInfo(code, msg, data))
    }

    /** The same answers called on the callback itself, as in `with(FntWebCallback) { cb.success() }`. */
    @JvmName("successOf")
    fun JsCallback.success(msg: String? = null, data: String? = null) = success(this, msg, data)

    @JvmName("failOf")
    fun JsCallback.fail(code: Int = CODE_FAIL_DEFAULT, msg: String? = null, data: String? = null) = fail(this, code, msg, data)

    /**
     * 成功json对象
     */
    fun successInfo(msg: String?=null, data: String?=null) = JSONObject().apply {
        put(KEY_CODE, CODE_SUCCESS)
        // Null or blank msg and data are left out. For example, success(callback) sends an object
        // holding only errno 0.
        if (!msg.isNullOrBlank()) {
            put(KEY_MSG, msg)
        }
        if (!data.isNullOrBlank()) {
            put(KEY_DATA, data)
        }
    }

    /**
     * 失败json对象
     */
    fun failInfo(code: Int = CODE_FAIL_DEFAULT, msg: String?=null, data: String?=null) = JSONObject().apply {
        put(KEY_CODE, code)
        if (!msg.isNullOrBlank()) {
            put(KEY_MSG, msg)
        }
        if (!data.isNullOrBlank()) {
            put(KEY_DATA, data)
        }
    }
}
