/*
 * Describes which third-party SDK versions the client supports; both update methods change the
 * object in place and return it, so calls can be chained.
 */
package com.didi.global.fintech.cashier.model.net.request

import com.google.gson.annotations.SerializedName
import global.didi.pay.threeds.utils.ThreeDSUtils
import java.io.Serializable

/**
 * Both versions default to 1.1; the Adyen version comes from ThreeDSUtils whenever an instance is
 * built without it.
 */
data class ThirdPartyAbility(
        @SerializedName("virtual_3ds_sdk_version")
        var virtual_3ds_sdk_version: String = "1.1",

        @SerializedName("verify_sdk_version")
        var verify_sdk_version: String = "1.1",

        @SerializedName("adyen_3ds_sdk_version")
        var adyen_3ds_sdk_verison: String = ThreeDSUtils.getAdyenSdkVersion()
) : Serializable {

    fun update3DSSdkVersion(version: String): ThirdPartyAbility {
        virtual_3ds_sdk_version = version
        return this
    }

    // verify_sdk_version
    fun updateVerifySdkVersion(version: String): ThirdPartyAbility {
        verify_sdk_version = version
        return this
    }

}
