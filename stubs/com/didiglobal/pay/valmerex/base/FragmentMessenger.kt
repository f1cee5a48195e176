/*
 * Stand-in for the ValmeRex pay-security SDK (the maker's, not served by any registry): what a page
 * of a verification flow tells its host, here the id of the page it was entered from (tracked as
 * entrance_page_id).
 */
package com.didiglobal.pay.valmerex.base

interface FragmentMessenger {
    fun pageId(): String?
}
