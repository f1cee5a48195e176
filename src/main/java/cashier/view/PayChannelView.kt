/*
 * Presenter contract for a payment channel: it handles actions and pay-button clicks and pushes
 * channel text, card, tip, badge, installment, corner and error details to the screen. Methods
 * with empty default bodies (showDiscount, showSubTitle, showCornerTag, showInstallment) are
 * optional for implementers. Every other method must be overridden.
 */
package cashier.view

import androidx.annotation.StringRes

import com.didi.global.fintech.cashier.core.contract.IGlobalCashierPayPresenter
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.response.Payment
import com.didi.global.fintech.cashier.model.net.response.PriceInfo
import com.didi.global.fintech.cashier.ui.viewholder.item.ChannelItemViewHolderData
import com.didi.global.fintech.cashier.ui.viewholder.item.PaymentCycleInstallmentVo

interface PayChannelView: IGlobalCashierPayPresenter{

    fun handleAction(action: CashierAction)

    /**
     * 确认按钮点击回调
     */
    fun onPayBtnClick()

    /**
     * 显示渠道文案
     */
    fun showChannelDetail(data: ChannelItemViewHolderData?)

    /**
     * 账户余额支付信息
     */
    fun showCardInfo(title: String?, showCheckBox: Boolean, defCheck: Int?)

    /**
     * 优惠文案信息
     */
    fun showDiscount(discount: Int?){}

    /**
     * 提示信息
     */
    fun showTips(tips: String?)

    /**
     * Both the badge text and the corner value may be null.
     */
    fun showBadge(tips: String?, corner: Int?)

    fun showSubTitle(subTitle: String?){}

    fun showCornerTag(cornerTagExtra: Payment.CornerTag.ExtraInfo?){}

    fun showError(msg: String)

    fun showInstallment(vo: Payment.InstallmentVo){ }

    /**
     * Takes seven values. The parameter named it is a plain nullable String, not a lambda
     * receiver.
     */
    fun showInstallmentVo(title: String?, installmentVo: Payment.InstallmentVo, it: String?, pan: String?, num: String?, cardType: String?, titleNote: String?)

    fun showInstallmentPlan(title: String?, description: String?, installmentPlan: PaymentCycleInstallmentVo.InstallmentPlanVo.InstallmentDetail?)

    fun showCorner(cornerInfo: PriceInfo.AdditionalInfo.HelpInfo?)

    fun getString(@StringRes resId: Int): String

    /**
     * Signals that no payment method is available to show.
     */
    fun showNoPayMethod()

    fun dismissLoading()

    /**
     * Both this and onSelected take the non-null channel data. The interface does not fix their
     * order.
     */
    fun onChannelChanged(payMethod: ChannelItemViewHolderData)

    fun onSelected(payMethod: ChannelItemViewHolderData)
}
