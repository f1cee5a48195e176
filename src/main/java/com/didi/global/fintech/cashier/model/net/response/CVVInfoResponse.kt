/*
 * Data for the CVV drawer: its title, the card (icon and suffix) and the CVV guide (text and
 * icon URL).
 */
package com.didi.global.fintech.cashier.model.net.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CVVInfoResponse(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("card_info")
    var cardInfo: CardInfo? = null,
    @SerializedName("drawer_data")
    var drawerData: DrawerData? = null
) : Serializable {

    data class CardInfo(
        @SerializedName("card_icon")
        var cardIcon: String? = null,
        @SerializedName("card_suffix")
        var cardSuffix: String? = null
    ) : Serializable

    data class DrawerData(
        @SerializedName("cvv_guide_rich_info")
        var cvvGuideRichInfo: String? = null,
        @SerializedName("cvv_guide_icon_url")
        var cvvGuideIconUrl: String? = null
    ) : Serializable
}
