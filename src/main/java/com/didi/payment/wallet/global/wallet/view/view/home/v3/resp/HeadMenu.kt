/*
 * Holds one head menu entry parsed by Gson, possibly with nested sub-entries, and derives
 * buttonName from its logData.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * menu的数据实体
 */
data class HeadMenu(
        val text: String? = null,
        val iconUrl: String? = null,
        val linkUrl: String? = null,
        @SerializedName("subEntryList")
        val subMenuList: List<HeadMenu>? = null,
        val logData: Map<String, Any>? = null,
        val type: String? = null
) : Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it stays empty
     * until updateBtnName runs.
     */
    var buttonName: String =""

    /**
     * 更新buttonName
     */
    fun updateBtnName(){
        logData?.forEach { (t, u) ->
            if (t == BTN_NAME_KEY){
                // A non-String value, such as a number, sets buttonName back to empty.
                buttonName = u as? String ?: ""
            }
        }
    }

    companion object{
        const val BTN_NAME_KEY = "button_name"
        const val BTN_NAME_VALUE = "setting"
    }
}
