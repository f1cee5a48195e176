/*
 * A notice the server asks the user to confirm before an order action goes on: title, text and
 * the texts of the confirm and cancel buttons.
 */
package com.didi.payment.wallet.global.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class NoticeInfoVo(
    var title: String? = null,
    var content: String? = null,
    var confirmButton: String? = null,
    var cancelButton: String? = null
) : Serializable
