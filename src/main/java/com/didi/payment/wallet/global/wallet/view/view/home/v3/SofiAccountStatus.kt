package com.didi.payment.wallet.global.wallet.view.view.home.v3

// 余额搬家账户状态
internal enum class SofiAccountStatus(val value: String) {
    //未开户
    OPEN_ACCOUNT_BEFORE("UNOPEN_ACCOUNT"),

    //开户中
    OPEN_ACCOUNT_DOING("WAIT_MIGRATE"),

    //开户完
    BALANCE_WAIT_TRANSFER("NOT_MIGRATE"),

    //余额搬家成功
    TRANSFER_SUCCESS("MIGRATE_SUCCESS");
}
