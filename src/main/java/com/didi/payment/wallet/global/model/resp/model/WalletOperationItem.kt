/*
 * One entry of a wallet result page's operation banner panel: the picture it shows and the link a
 * tap opens.
 */
package com.didi.payment.wallet.global.model.resp.model

import java.io.Serializable

class WalletOperationItem : Serializable {
    var imageUrl: String? = null
    var linkUrl: String? = null
}
