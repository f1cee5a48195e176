/*
 * Title view over HeaderViewBinderTarget that updates title text and selects a header type.
 */
package cashier.view

import com.didi.global.fintech.cashier.ui.HeaderViewType

import app.cashier.callback2.HeaderViewBinderTarget

interface PayTitleView : StatefulView<HeaderViewBinderTarget> {

    /**
     * hasSubTitle defaults to false when callers pass only the title.
     */
    fun updateTitle(title: String?, hasSubTitle: Boolean = false)

    fun setHeaderType(headerViewType: HeaderViewType)

}
