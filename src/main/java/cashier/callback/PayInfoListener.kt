/*
 * Callback that receives a non-null PayInfoResponse together with its PixPollStrategy and
 * IGlobalCashierNetPresenter.API.
 */
package cashier.callback

import app.cashier.strategy.PixPollStrategy
import com.didi.global.fintech.cashier.core.contract.IGlobalCashierNetPresenter
import com.didi.global.fintech.cashier.model.net.response.PayInfoResponse

interface PayInfoListener : CashierCallback {

    /**
     * All three arguments are non-null, and there is no default body.
     */
    fun onPayInfo(
        strategyCode: PixPollStrategy,
        response: PayInfoResponse,
        api: IGlobalCashierNetPresenter.API,
    )
}
