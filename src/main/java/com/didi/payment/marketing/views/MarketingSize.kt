/*
 * dp to px (rounded) for the marketing banner views, the wallet UI's intSize.
 */
package com.didi.payment.marketing.views

import com.didi.payment.wallet_ui.UiUtils

internal fun intSize(dp: Int): Int = UiUtils.intSize(dp)
