/*
 * Gson model of one registration entry: a type name, an Omega event name and a map of custom
 * parameters. Each field is nullable and stays null when its key is absent.
 */
package com.didiglobal.driver.core.sdk.hybrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class H5CloseActOmegaRegistrationItem(
    /**
     * 注册类型名字
     */
    @SerializedName("type")
    var type: String? = null,

    /**
     * 注册时，Omega 统计的事件名字
     */
    @SerializedName("omega_name")
    var omegaName: String? = null,

    /**
     * 注册时，携带的自定义参数
     */
    @SerializedName("omega_data")
    var omegaData: Map<String, Any>? = null
) : Serializable {

    companion object
}
