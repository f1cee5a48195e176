/*
 * Holds a person's given name, mother's and father's surnames and an identity code, read by Gson
 * from same-named JSON keys.
 */
package com.didiglobal.pay.rcv.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON stays null.
 */
data class Copywriters(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("motherSurname")
        val motherSurname: String? = null,
        @SerializedName("fatherSurname")
        val fatherSurname: String? = null,
        @SerializedName("identityCode")
        val identityCode: String? = null
) : Serializable
