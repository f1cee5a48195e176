/*
 * Told when a wallet home head menu (or one of its sub-menu entries) is tapped, after the menu's
 * own action has run.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.menu

import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.HeadMenu

fun interface OnMenuItemClickListener {
    fun onMenuItemClick(menu: HeadMenu?)
}
