/*
 * Holds a title and comment pair, which Gson fills from the JSON keys title and comment.
 */
package com.didi.unifylogin.base.net.pojo.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PasskeyDeleteText : Serializable {
    @SerializedName("title")
    private var title: String? = null

    @SerializedName("comment")
    private var comment: String? = null
}
