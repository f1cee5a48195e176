/*
 * Extends BaseResponse with passkey list and delete-text data that Gson reads. It can also keep
 * the raw JSON object.
 */
package com.didi.unifylogin.base.net.pojo.response

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class PasskeyResponse: BaseResponse() {

    @SerializedName("passkeyDeleteText")
    private var passkeyDeleteText: PasskeyDeleteText? = null

    @SerializedName("passkeys")
    private var passkeys: List<Any>? = null

    private var passkeySessionId: String? = null

    /**
     * Gson skips transient fields, so this is filled only through setRawJson.
     */
    @Transient
    private var rawJson: JsonObject? = null


    // 添加设置 rawJson 的方法
    fun setRawJson(json: JsonObject?) {
        // The stored object is the one trimmed below, so both rawJson and the caller's JsonObject
        // lose errno, error and traceid.
        this.rawJson = json
        // 同时在这里处理 JsonObject 删除字段的逻辑
        json?.apply {
            remove("errno")
            remove("error")
            remove("traceid")
        }
    }
}
