/*
 * Presenter hook that receives a ButtonViewHolder to bind, so that extended cashier rows can
 * attach their own behavior.
 */
package cashier.view

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter
import com.didi.global.fintech.cashier.ui.viewholder.ButtonViewHolder

/**
 * 收银台扩展ViewHolder的回调
 */
interface CashierViewHolderCallback : IGlobalCashierPayPresenter {

    fun bindViewHolder(viewHolder: ButtonViewHolder)
}
