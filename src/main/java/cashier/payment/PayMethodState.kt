/*
 * Holds pay-method data in one mutable place: an optional config, an optional group list, and an
 * item list that always exists and starts empty.
 */
package cashier.payment

import com.didi.global.fintech.cashier.estimate.model.PayMethodCfgData
import com.didi.global.fintech.cashier.estimate.model.PayMethodGroupData
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData

class PayMethodState {
    var cfg: PayMethodCfgData? = null
    var groups: ArrayList<PayMethodGroupData>? = null
    val items = ArrayList<PayMethodItemData>()
    val selectedItem: PayMethodItemData? = null
}
