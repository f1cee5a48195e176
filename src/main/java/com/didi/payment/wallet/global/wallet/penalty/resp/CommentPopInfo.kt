/*
 * Serializable texts for a comment popup: title, hint and confirm button label.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class CommentPopInfo(
    var hint : String? = null,
    var confirmButton : String? = null,
    var title : String? = null
): Serializable
