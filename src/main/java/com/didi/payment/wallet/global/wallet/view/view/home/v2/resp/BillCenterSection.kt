/*
 * The wallet home (v2) bill-center row: title, optional subtitle, left icon, right picture and the
 * link the row opens (BannerImagTileViewHolder).
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import java.io.Serializable

class BillCenterSection : Serializable, IData {
    var title: String? = null
    var subTitle: String? = null
    var iconUrl: String? = null
    var imgUrl: String? = null
    var linkUrl: String? = null
}
