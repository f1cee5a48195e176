/*
 * Data a pix-key view model keeps for its result page (PixKeyViewModel.resultPageData): the
 * page's title and text.
 */
package com.didi.payment.wallet.global.pix.net

import java.io.Serializable

data class ResultPageData(
    var title: String? = null,
    var content: String? = null
) : Serializable
