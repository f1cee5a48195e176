/*
 * Holds the JSON paths at which an error number and an error message are found.
 */
package com.didiglobal.teemo.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrData(@SerializedName("errNoPath") var errNoPath: String?,
                   @SerializedName("errMsgPath") var errMsgPath: String?) : Serializable
