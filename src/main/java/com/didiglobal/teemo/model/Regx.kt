/*
 * One check rule: the value at keyPath must match regex (no regex: the value is only collected).
 * name labels the value in the tracked data; useAsExtraAttr 1 also keeps the value as an extra
 * attribute.
 */
package com.didiglobal.teemo.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Regx(
    @SerializedName("name") var name: String?,
    @SerializedName("keyPath") var keyPath: String?,
    @SerializedName("regex") var regex: String?,
    @SerializedName("useAsExtraAttr") var useAsExtraAttr: Int = 0
) : Serializable
