/*
 * Gson-mapped Serializable data classes. A ChannelManage carries a title, a remove-button title
 * and a list of ChannelManageEntity rows, each row holding card indexes, status codes and guide
 * text as nullable fields.
 */
package com.didi.payment.creditcard.global.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor, which Gson can use to
 * build instances.
 */
data class ChannelManage(
    @SerializedName("title")

    var title: String? = null,
    @SerializedName("entityList")

    var entityList: ArrayList<ChannelManageEntity>? = null,
    @SerializedName("removeBtnTitle")

    var removeBtnTitle: String?=null
) : Serializable {

    /**
     * Status fields use Int? so a missing key stays null instead of reading as 0. The class is
     * Serializable so that entityList can serialize with its parent.
     */
    data class ChannelManageEntity(

        @SerializedName("entityName")
        var entityName: String? = null,


        @SerializedName("fromCardIndex")
        var fromCardIndex: String? = null,

        @SerializedName("cardIndex")
        var cardIndex: String? = null,


        @SerializedName("signStatus")

        var signStatus: Int?=null,


        @SerializedName("expireDate")

        var expireDate:String?=null,


        @SerializedName("expired")

        var expired:Int?=null,



        @SerializedName("bizScope")

        var bizScope:String?=null,


        @SerializedName("subTitle")

        var subTitle:String?=null,


        @SerializedName("listGuideTitle")

        var listGuideTitle:String?=null,


        @SerializedName("listGuideAction")

        var listGuideAction:Int?=null

    ):Serializable

}
