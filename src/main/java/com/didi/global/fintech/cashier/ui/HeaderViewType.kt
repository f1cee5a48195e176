package com.didi.global.fintech.cashier.ui

/**
 * 收银台header 左右两边icon类型
 */
enum class HeaderViewType {
    // 左边icon
    LEFT,

    // 右边icon
    RIGHT
}
