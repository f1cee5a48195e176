/*
 * Two checks for estimate handling: whether an item both resolves to the SELECT click action and
 * is available, and a message sink that writes to the error log and also reports a scene_estimate
 * exception.
 */
package cashier.paymethod.report

import logging2.AppLogger
import cashier.track.CashierTracker
import com.didi.global.fintech.cashier.estimate.base.ClickAction
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.model.ext.isAvailable
import com.didi.global.fintech.cashier.estimate.model.ext.resolveClickAction

object PayItemSelectionChecker {

    fun isSelectableAndEnabled(itemData: PayMethodItemData): Boolean {
        return itemData.resolveClickAction() == ClickAction.SELECT && itemData.isAvailable
    }

    fun logEstimateMessage(msg: String) {
        AppLogger.logError(msg)
        CashierTracker.trackException("scene_estimate", msg)
    }

}
