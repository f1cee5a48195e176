/*
 * Holds a rendering payload that Gson fills from JSON: a numeric type, display texts, icon and
 * download URLs, and lists of steps and official links. Every property is nullable with a null
 * default, so any key missing from the JSON leaves its field null and callers must check before
 * use. The class and its nested step type implement Serializable so the object can be passed whole
 * through Java serialization.
 */
package com.didi.payment.creditcard.nubank.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RenderData (

     //界面判断需求阶段 业务类型
     @SerializedName("type")
     var type: Int? = null,

     //安装指南icon
     @SerializedName("titleIcon")
     var titleIcon: String? = null,

     //nupay 步骤信息
     @SerializedName("nupayContent")
     var nupayContent: MutableList<NupayContent>? = null,

     //安装指南title
     @SerializedName("titleTxt")
     var titleTxt: String? = null,

     //官方链接icon
     @SerializedName("iconUrl")
     var iconUrl: String? = null,

     //底部确认按钮
     @SerializedName("confirmBtnTxt")
     var confirmBtnTxt: String? = null,

     //安装指南弹框底部安装按钮
     @SerializedName("installBtnTxt")
     var installBtnTxt: String? = null,

     //官方链接
     @SerializedName("official_link")
     var officialLink: MutableList<OfficialLinkInfo>? = null,

     //来源卡片索引
     @SerializedName("fromCardIndex")
     var fromCardIndex: String? = null,

     //安装成功title
     @SerializedName("successTitleTxt")
     var successTitleTxt: String? = null,

     //安装成功提示
     @SerializedName("successMsg")
     var successMsg: String? = null,

     //下载链接
     @SerializedName("downloadUrl")
     var downloadUrl: String? = null,

     //标题文案
     @SerializedName("payPreferTitle")
     var payPreferTitle: String? = null

 ) : Serializable {

    /**
     * Each step pairs a title with its body text; this titleTxt belongs to the step and is
     * separate from the outer titleTxt.
     */
    data class NupayContent (

        //步骤title
        @SerializedName("title")
        var title: String? = null,

        //步骤内容
        @SerializedName("titleTxt")
        var titleTxt: String? = null

    ) : Serializable
 }
