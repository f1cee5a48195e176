package com.didi.payment.wallet.global.prepaidcard

/** Where the prepaid card application was started from; value travels as the flow's "source". */
enum class PrepaidSource(val value: String) {
    HOME_BANNER("home_banner"),
    HOME_DIALOG("home_dialog")
}
