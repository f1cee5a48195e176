/*
 * Lists the pages that can show the clipboard popup. ShowStatusHelper keys its shown flags on
 * these values, and ShowStatusHelperKt maps each one to tracking strings.
 */
package com.didi.payment.base.clip

enum class PageType {
    PAGE_WALLET_HOME,        // Wallet 主页
    PAGE_PIX_HOME,           // Pix 主页
    PAGE_BOLETO_HOME,        // boleto 主页
    PAGE_CDI_HOME,           // CDI 主页（余额详情）
    PAGE_INSTALLMENT_HOME,   // 分期聚合页
    PAGE_PIX_MANAGER,        // PIX管理页
    PAGE_PIX_INPUT,        // Pix Input
    PAGE_BOLETO_INPUT,       // Boleto Input
}
