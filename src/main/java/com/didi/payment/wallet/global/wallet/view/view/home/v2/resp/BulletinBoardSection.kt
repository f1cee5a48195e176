/*
 * The public notice of the wallet home: its id (a closed notice stays hidden until the id
 * changes), text, text colour and the page a tap opens.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import java.io.Serializable

data class BulletinBoardSection(
    val id: String? = null,
    val title: String? = null,
    val color: String? = null,
    val linkUrl: String? = null
) : Serializable, IData
