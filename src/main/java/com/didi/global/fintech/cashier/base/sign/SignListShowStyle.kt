/*
 * Display styles for the sign list screen; openSignList sends the style string and defaults to the
 * page style.
 */
package com.didi.global.fintech.cashier.base.sign

/**
 * 签约列表页面展示样式
 */
enum class SignListShowStyle(val style: String) {
    PAGE("page"),
    DRAWER("drawer")
}
