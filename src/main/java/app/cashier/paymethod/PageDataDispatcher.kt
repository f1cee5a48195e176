/*
 * Singleton that passes each PageData to a fixed listener list, in registration order. The list
 * holds only the PayMethodActionResolver added at init.
 */
package app.cashier.paymethod

import androidx.annotation.RestrictTo
import com.didi.global.fintech.cashier.soda.v2.model.PageData

/**
 * PageData dispatcher
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
object PageDataDispatcher : PageDataListener {

    private val listeners = arrayListOf<PageDataListener>()

    init {
        listeners += PayMethodActionResolver()
    }

    override fun onPageData(pageData: PageData) {
        listeners.forEach {
            it.onPageData(pageData)
        }
    }
}
