/*
 * Settings every 3DS method reads: the scene (trade or card), the user and order ids used for
 * tracking, the 3DS session, the 3DS version once known, the cashier theme, and whether a loading
 * dialog is shown while the flow runs (shown unless a caller turns it off).
 */
package global.didi.pay.threeds.config

import com.didi.global.fintech.cashier.lib.ui.theme.ThemeEnum

open class Base3DSConfig {
    var scene: ThreeDSScene? = null
    var uid: String? = null
    var orderId: String? = null
    var outTradeId: String? = null
    var sessionId: String? = null
    var tdsVersion: String? = null
    var theme: ThemeEnum? = null
    var needLoading: Boolean = true
}
