/*
 * A notice the server asks the page to show: its title and text and the labels of its confirm and
 * cancel buttons.
 */
package com.didi.payment.wallet.global.model.resp

import java.io.Serializable

data class NoticeInfoVo(
    var title: String? = null,
    var content: String? = null,
    var confirmButton: String? = null,
    var cancelButton: String? = null
) : Serializable
