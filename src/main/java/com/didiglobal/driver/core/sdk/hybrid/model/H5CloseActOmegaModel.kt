/*
 * Gson model of an H5 close-action config: an action and a list of registration items. pageUrl is
 * transient, so Gson neither reads nor writes it.
 */
package com.didiglobal.driver.core.sdk.hybrid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class H5CloseActOmegaModel(
    /**
     * H5页面url
     */
    @Transient
    var pageUrl: String? = null,

    @SerializedName("action")
    var action: String? = null,

    /**
     * 注册监听项
     */
    @SerializedName("registration")
    val registration: List<H5CloseActOmegaRegistrationItem>? = null,

    ) : Serializable {

    companion object
}
