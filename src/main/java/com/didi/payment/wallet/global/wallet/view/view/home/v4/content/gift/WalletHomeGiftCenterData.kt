/*
 * Groups the home gift-center sections that Gson fills from their JSON keys; each is nullable and
 * stays null when its key is absent. newcomerPackage, taskArea and limitedTimeTask share the
 * NewcomerPackageEntity shape.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.gift

import com.didi.payment.marketing.model.MarketingInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WalletHomeGiftCenterData(
    @SerializedName("navigation") val navigation: Navigation? = null,
    @SerializedName("newcomerPackage") val newcomerPackage: NewcomerPackageEntity? = null,
    @SerializedName("taskArea") val taskArea: NewcomerPackageEntity? = null,
    @SerializedName("limitedTimeTask") val limitedTimeTask: NewcomerPackageEntity? = null,
    @SerializedName("resourceArea") val resourceArea: UgcMarketingData? = null,
    @SerializedName("raffleArea") val raffleArea: MarketingInfo? = null
) : Serializable
