/*
 * Top-level helpers: a global popHasShown flag and two mappings from PageType to the strings used
 * as popup source and scene. The JvmName fixes the class name Java code uses to reach them.
 */
@file:JvmName("ShowStatusHelperKt")

package com.didi.payment.base.clip

// 定义全局变量 popHasShown，初始化为 false
var popHasShown = false


fun mapPageTypeToPopupSource(pageType: PageType): String {
    // This when covers every PageType with no else, so a new page fails to compile until it gets a
    // source string here.
    return when (pageType) {
        PageType.PAGE_WALLET_HOME -> "wallet_home"
        PageType.PAGE_PIX_HOME -> "pix_home"
        PageType.PAGE_CDI_HOME -> "balance_detail"
        PageType.PAGE_BOLETO_HOME -> "boleto_home"
        PageType.PAGE_INSTALLMENT_HOME -> "installment_aggregation"
        PageType.PAGE_PIX_MANAGER -> "pix_manager"
        PageType.PAGE_PIX_INPUT -> "pix_input"
        PageType.PAGE_BOLETO_INPUT -> "boleto_input"
    }
}

// 根据 pageType 获取对应的 scene
fun getSceneByPageType(pageType: PageType): String {
    // PAGE_WALLET_HOME falls to else and gets an empty string, as does any page added later that
    // is not listed.
    return when (pageType) {
        PageType.PAGE_PIX_HOME -> "homepage_pix"
        PageType.PAGE_BOLETO_HOME -> "homepage_boleto"
        PageType.PAGE_CDI_HOME -> "balance_details_page"
        PageType.PAGE_INSTALLMENT_HOME -> "installment_agg_page"
        PageType.PAGE_PIX_MANAGER -> "pix_manager"
        PageType.PAGE_PIX_INPUT -> "pix_input"
        PageType.PAGE_BOLETO_INPUT -> "boleto_input"
        else -> ""
    }
}
