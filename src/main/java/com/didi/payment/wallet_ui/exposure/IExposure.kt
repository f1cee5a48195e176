/*
 * A view holder that reports its own exposure. ExposureParentRecyclerView calls exposure() when
 * the holder comes into view, hide() when it leaves, and preEdgeRetryExposure() for a holder on
 * the edge of the range seen before, which may have been bound before it was shown.
 */
package com.didi.payment.wallet_ui.exposure

interface IExposure {
    fun exposure()

    fun hide() {
        ExposureUtils.hide(this)
    }

    fun preEdgeRetryExposure() {
        ExposureUtils.preEdgeRetryExposure(this)
    }
}
