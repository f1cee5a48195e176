/*
 * Gson-mapped dialog the server asks the client to show: a display method plus extra info with
 * title, subtitle, content and an ordered button list. Every field is nullable, so the accessors
 * turn missing data into null or false instead of throwing.
 */
package com.didi.global.fintech.membership.device

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 真实弹窗实体
 */
data class BizDisplayDetailEntity(
    @SerializedName("displayMethod")
    val displayMethod: String? = "",  //弹窗类型: POPUP/TOAST
    @SerializedName("extInfo")
    val extInfo: ExtInfo?
): Serializable {

    /**
     * 弹窗扩展信息
     */
    data class ExtInfo(
        @SerializedName("title")
        val title: String? = "", //标题
        @SerializedName("subTitle")
        val subTitle: String? = "", // 副标题
        @SerializedName("content")
        val content: String? = "", // 内容
        @SerializedName("buttons")
        val buttons: ArrayList<Button>?
    ) :Serializable {

        /**
         * 第一个按钮
         */
        fun getFirstButton() :Button?{
            // Returns null for a null or empty list; index 0 is read only after the emptiness
            // check.
            buttons?.let {
                if (it.isNotEmpty()){
                    return buttons?.get(0)
                }
            }
            return null
        }

        fun getSecondButton() :Button?{
            buttons?.let {
                // A one-button list yields null here, while getFirstButton still returns that
                // button.
                if (it.isNotEmpty() && it.size > 1){
                    return buttons?.get(1)
                }
            }
            return null
        }

        /**
         * 弹窗的单个按钮
         */
        data class Button(
            @SerializedName("action")
            val action: Int? = 0, // 动作类型
            @SerializedName("highlight")
            val highlight: Boolean? = false, // 是否高亮
            @SerializedName("text")
            val text: String? = "", // 按钮文案
            @SerializedName("needFinish")
            val needFinish: Boolean? = false
        ) :Serializable {
            fun isNeedFinish():Boolean{
                // A needFinish missing from the JSON is treated as false.
                return if(needFinish == null) false else needFinish
            }
        }
    }
}
