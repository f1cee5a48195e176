/*
 * Gson-mapped parameters for syncing a log action, with JSON names fixed by the annotations; only
 * the extra parameter map is readable from outside.
 */
package com.didi.unifylogin.flutter.request

import com.google.gson.annotations.SerializedName

data class SyncLogParams(
    @SerializedName("actionName") private val actionName: String,
    @SerializedName("login_sessionid") private val login_sessionid: String,
    @SerializedName("extraParams") private var extraParams: HashMap<String,String>
){
    fun getExtraParams():HashMap<String,String>{
        return extraParams
    }
}
