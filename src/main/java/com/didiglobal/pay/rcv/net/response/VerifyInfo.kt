/*
 * Holds verification screen data that Gson fills from a JSON response. Every field is nullable and
 * defaults to null, so a key missing from the JSON leaves its field null. Because it is
 * Serializable, the whole object can go through Java serialization.
 */
package com.didiglobal.pay.rcv.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Most JSON keys match the property names, except that defaultValues fills copywriters and link
 * fills idPayUrl. supportVoice has no annotation, so Gson reads it under its own name. Only
 * triggerId is a var and can be reassigned after parsing.
 */
data class VerifyInfo(
        @SerializedName(value = "faceSession")
    val faceSession: String? = null,
        @SerializedName(value = "logo")
    val logo: String? = null,

        @SerializedName(value = "subTitle")
    val subTitle: String? = null,

        @SerializedName(value = "tip")
    val tip: String? = null,

        @SerializedName(value = "title")
    val title: String? = null,

        @SerializedName(value = "triggerId")
    var triggerId: String? = null,
        @SerializedName(value = "bizCode")
    val bizCode: String? = null,
    val supportVoice: Boolean? = null,
        @SerializedName(value = "defaultValues")
    val copywriters: Copywriters? = null,

        @SerializedName(value = "vendorId")
    val vendorId: String? = null,

        @SerializedName(value = "link")
    val idPayUrl: String? = null,
        @SerializedName(value = "encKey")
    val encKey: String? = null):Serializable
