/*
 * Callback contract for receiving a PageData, implemented by both the dispatcher and the action
 * resolver.
 */
package app.cashier.paymethod

import androidx.annotation.RestrictTo
import com.didi.global.fintech.cashier.soda.v2.model.PageData

/**
 * PageData received listener
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface PageDataListener {

    fun onPageData(pageData: PageData)
}
