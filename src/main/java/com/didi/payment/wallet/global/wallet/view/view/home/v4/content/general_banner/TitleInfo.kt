/*
 * Serializable title model whose fields are all optional and default to null; they carry text,
 * colours, an icon, a link, a bold flag and nested InfoData entries.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.general_banner

import java.io.Serializable

data class TitleInfo(val info: MutableList<InfoData>?=null,
                     val color: String? = null,
                     val text: String? = null,
                     val highColor: String? = null,
                     val textColor: String? = null,
                     val icon: String? = null,
                     val link: String? = null,
                     val isBold:String? = null) : Serializable
