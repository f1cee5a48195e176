/*
 * Implements LoadingView with empty methods, so show and dismiss calls have no effect.
 */
package com.didi.global.fintech.cashier.core.processor

import cashier.callback.LoadingView

class NoOpLoadingProcessor : LoadingView {
    override fun showLoading(cancelable: Boolean, timeout: Long) {}

    override fun dismissLoading() {}
}
