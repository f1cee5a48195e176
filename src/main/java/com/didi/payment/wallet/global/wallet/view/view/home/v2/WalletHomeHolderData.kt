/*
 * Pairs one wallet-home list row's view type with its content object, plus an optional title and
 * index.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2

import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.IData

/**
 * @param T 你要使用的目标数据类型
 */
class WalletHomeHolderData<T : IData>(var viewType: Int?, var contentObj: T?) {

    constructor(integer: Int?, data: T? = null, title: String?) : this(integer, data) {
        this.title = title
    }

    var title: String? = ""

    var localIndex: Int? = 0
}
