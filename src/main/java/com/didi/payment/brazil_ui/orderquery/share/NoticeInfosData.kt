/*
 * Serializable footer notice carrying a type, display title and url.
 */
package com.didi.payment.brazil_ui.orderquery.share

import java.io.Serializable

data class NoticeInfosData(
    var type: String? = null,
    var title: String? = null,
    var url: String? = null
): Serializable
