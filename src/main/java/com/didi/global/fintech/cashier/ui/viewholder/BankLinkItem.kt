/*
 * One link line under a Pix bank page (official terms and similar): the text shown and the url
 * it opens. The term rows read it as term/termUrl or getText/getLink, and by its style (type): 2
 * for a line with a url (an underlined link that opens it), 1 for a line without one (plain gray
 * text).
 */
package com.didi.global.fintech.cashier.ui.viewholder

import java.io.Serializable

data class BankLinkItem(
    @get:JvmName("linkText")
    var text: String? = null,
    @get:JvmName("linkUrl")
    var url: String? = null
) : Serializable {

    val term: String? get() = text

    val termUrl: String? get() = url

    val style: Int get() = if (url.isNullOrEmpty()) 1 else 2

    fun getText(): String? = text

    fun getLink(): String = url ?: ""

    fun getType(): Int = style
}
