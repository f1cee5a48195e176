package fastpay.contract

import cashier.view.PayBaseView

/**
 * PayBaseView 的 子接口
 *
 * @see PayBaseView
 */
interface FastPayPageContract : PayBaseView {
}
