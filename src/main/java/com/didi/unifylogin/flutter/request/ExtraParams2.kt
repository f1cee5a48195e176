/*
 * Gson model pairing an action name with a string map. Its toString prints it as ExtraParams, not
 * ExtraParams2.
 */
package com.didi.unifylogin.flutter.request

import com.google.gson.annotations.SerializedName

data class ExtraParams2(
        @SerializedName("actionName")
        private val actionName: String,
        @SerializedName("extraParams")
        var extraParams: HashMap<String, String>
) {
    override fun toString(): String = "ExtraParams(actionName=$actionName, extraParams=$extraParams)"
}
