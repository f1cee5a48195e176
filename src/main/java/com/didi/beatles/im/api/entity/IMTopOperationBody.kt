/*
 * The operation bar above a chat as the server sends it: the tip with its highlighted part, an
 * optional comment line, an icon and a button with its link.
 */
package com.didi.beatles.im.api.entity

import androidx.annotation.Keep

@Keep
class IMTopOperationBody(
    var tipText: String? = null,
    var highlight: String? = null,
    var comment: String? = null,
    var icon: String? = null,
    var btnText: String? = null,
    var btnLink: String? = null
)
