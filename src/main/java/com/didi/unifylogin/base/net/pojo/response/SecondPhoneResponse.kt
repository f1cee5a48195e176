/*
 * Adds an untyped JSON data payload and a read-only errmsg to BaseResponse.
 */
package com.didi.unifylogin.base.net.pojo.response

import com.google.gson.JsonElement

class SecondPhoneResponse : BaseResponse() {

    private var data: JsonElement? = null

    var errmsg: String? = null
        private set
}
