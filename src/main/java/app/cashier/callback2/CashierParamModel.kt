/*
 * Redirect part of a cashier page: brand and route, background and download button, the
 * destination logo and the info texts (string resource ids).
 */
package app.cashier.callback2

interface CashierParamModel : BaseCashierCallback {

    fun setBrandAndRouterVisible(isVisible: Boolean)

    fun setBackgroundAndButtonVisible(isVisible: Boolean)

    fun setDownloadClickListener(function: (() -> Unit)?)

    fun loadDstLogo(url: String?)

    fun setInfoTexts(titleId: Int, detailId: Int, infoId: Int)
}
