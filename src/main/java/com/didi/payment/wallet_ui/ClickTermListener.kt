/*
 * Callback that receives the URL of a tapped term link, possibly null.
 */
package com.didi.payment.wallet_ui

interface ClickTermListener {
    fun click(url: String?)
}
