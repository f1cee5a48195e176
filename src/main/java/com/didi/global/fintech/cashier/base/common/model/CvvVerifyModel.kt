/*
 * Adds display style and card details to VerifyModel; showStyle stays 0 when its JSON key is
 * absent.
 */
package com.didi.global.fintech.cashier.base.common.model

import com.didi.global.fintech.cashier.base.common.model.base.VerifyModel
import com.google.gson.annotations.SerializedName

class CvvVerifyModel : VerifyModel() {
    @SerializedName("show_style")
    var showStyle = 0

    @SerializedName("extra_info")
    var extra_info: CVVCardInfo? = null
}
