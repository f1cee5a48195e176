/*
 * A text as a wallet home (v2) row's content: the brand icon's url, and whether the home has a
 * user-agreement section above it.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.resp

import java.io.Serializable

class StringWrapperSection(val value: String?, val flag: Boolean) : Serializable, IData
