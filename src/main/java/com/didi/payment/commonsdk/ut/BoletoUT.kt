/*
 * Holds the boleto SKU resource id of the current boleto flow (set by CsBoletoCommonBiz from the
 * launching intent) so that every boleto screen reports it with its tracking events and passes it
 * on to the screens it opens.
 */
package com.didi.payment.commonsdk.ut

object BoletoUT {
    private var resourceId: String = ""

    @JvmStatic
    fun setResourceId(id: String?) {
        resourceId = id ?: ""
    }

    @JvmStatic
    fun getResourceId(): String = resourceId
}
