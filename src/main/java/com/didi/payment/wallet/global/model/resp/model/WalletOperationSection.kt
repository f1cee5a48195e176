/*
 * The operation banner panel of a wallet result page as the server sends it. The result pages only
 * carry it from the answer to the banner section view, which reads its content.
 */
package com.didi.payment.wallet.global.model.resp.model

import java.io.Serializable

class WalletOperationSection : Serializable {
    var items: List<WalletOperationItem>? = null
}
