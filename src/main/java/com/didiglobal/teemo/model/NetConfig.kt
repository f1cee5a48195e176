/*
 * A Gson-mapped wrapper for the list of NetConfigData stored under "data".
 */
package com.didiglobal.teemo.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NetConfig(
    @SerializedName("data") var data: MutableList<NetConfigData>?
) : Serializable
