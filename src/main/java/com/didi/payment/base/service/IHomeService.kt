/*
 * The wallet home module's service: the code of the page the wallet was entered from, its
 * tracking label, and the wallet main list page.
 */
package com.didi.payment.base.service

interface IHomeService : IModuleService {
    val source: String

    val sourceFromHome: String

    val walletMainListActivity: Class<*>
}
