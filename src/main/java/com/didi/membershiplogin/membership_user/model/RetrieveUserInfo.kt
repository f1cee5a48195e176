/*
 * Holds a user's name parts and ID number, filled by Gson through the serialized names or by hand
 * in fromJson, and is Java-Serializable.
 */
package com.didi.membershiplogin.membership_user.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONObject

data class RetrieveUserInfo(
    @SerializedName("firstName")var firstName: String? = null,
    @SerializedName("motherSurname")var motherSurname: String? = null,
    @SerializedName("fatherSurname")var fatherSurname: String? = null,
    @SerializedName("idNo")var idNo: String? = null,
) : Serializable {
    companion object JsonParser2 {
        fun fromJson(value: String): RetrieveUserInfo {
            val userInfo = RetrieveUserInfo()
            // Throws JSONException when the text is not a JSON object; optString turns a missing
            // key into an empty string, so fields read here are never null, unlike the constructor
            // defaults.
            val jsonObject = JSONObject(value)
            userInfo.idNo = jsonObject.optString("idNo")
            userInfo.firstName = jsonObject.optString("firstName")
            userInfo.motherSurname = jsonObject.optString("motherSurname")
            userInfo.fatherSurname = jsonObject.optString("fatherSurname")
            return userInfo
        }
    }
}
