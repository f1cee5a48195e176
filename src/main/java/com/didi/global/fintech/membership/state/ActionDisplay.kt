/*
 * Lists the ways an action result can be shown, each with the string value used for it.
 */
package com.didi.global.fintech.membership.state

/**
 * 操作结果的展示方式
 */
enum class ActionDisplay(val value: String) {
    LANDING_PAGE("landingPage"),
    POPUP_DISPLAY("popUpDisplay"),
    WARNING_PROMPT("warningPrompt"),
    EXTRA_WARNING_PROMPT("extraWarningPrompt"),
    KYC_CENTER("kycCenter")
}
