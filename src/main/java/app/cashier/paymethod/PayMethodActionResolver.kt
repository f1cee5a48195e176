/*
 * Walks every pay method item in a PageData and writes a local click action (ARROW, SELECT or
 * TOPUP) onto it in place. It covers all tabs and groups, and both shown and hidden items.
 * Bind-type and disabled items are settled first. Otherwise the channel id picks a per-channel
 * rule, and any other channel falls back to SELECT.
 */
package app.cashier.paymethod

import com.didi.global.fintech.cashier.estimate.base.SodaClkAction
import com.didi.global.fintech.cashier.model.net.response.BalanceActionType
import com.didi.global.fintech.cashier.soda.v2.model.PageData
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import app.cashier3.CashierActionChecker
import cashier.paymethod2.isBindType

class PayMethodActionResolver : PageDataListener {

    /**
     * The bind check runs before the disabled check, so a disabled bind item still gets ARROW, and
     * every path below sets an action.
     */
    private fun resolveAction(data: PayMethodItemData) {
        // Bind 类型 始终为 ARROW
        if (data.isBindType()) {
            data.localClkAction = SodaClkAction.ARROW
            return
        }
        // 不可用类型 始终为 SELECT
        if (data.disabled) {
            // 不可用时
            data.localClkAction = SodaClkAction.SELECT
            return
        }

        // 根据 channel 继续判定
        when (data.channelId) {
            190 -> resolveBalanceAction(data)
            150 -> resolveCardAction(data)
            229 -> resolveAccountAction(data)
            else -> data.localClkAction = SodaClkAction.SELECT
        }
    }

    /**
     * 余额账户按照 balanceAction 的类型判定
     */
    private fun resolveBalanceAction(data: PayMethodItemData) {
        // Re-checks the channel the caller already matched, so a direct call with another channel
        // leaves the action untouched.
        if (data.channelId != 190) return
        // A null balanceInfo or balanceAction gives a null action, which matches no type and falls
        // to SELECT.
        val action = data.balanceInfo?.balanceAction?.type

        when {
            action == BalanceActionType.TOPUP.value -> {
                // 充值时
                data.localClkAction = SodaClkAction.TOPUP
            }

            action == BalanceActionType.UNLOCK.value ||
                    action == BalanceActionType.AUTHORIZE.value ||
                    action == BalanceActionType.NOKYC.value -> {
                // 解锁、授权、未 KYC 时为 ARROW
                data.localClkAction = SodaClkAction.ARROW
            }

            else -> {
                data.localClkAction = SodaClkAction.SELECT
            }
        }
    }

    /**
     * 卡片类
     */
    private fun resolveCardAction(data: PayMethodItemData) {
        if (data.channelId != 150) return
        // ARROW only when the checker treats selectAction as an unlock-card action; otherwise
        // SELECT.
        val isUnlockCard = CashierActionChecker.isUnlockCardAction(data.selectAction)
        if (isUnlockCard) {
            data.localClkAction = SodaClkAction.ARROW
        } else {
            data.localClkAction = SodaClkAction.SELECT
        }
    }

    /**
     * 账户类
     */
    private fun resolveAccountAction(data: PayMethodItemData) {
        if (data.channelId != 229) return
        // Any non-null selectAction gives ARROW, whatever its content.
        if (data.selectAction != null) {
            data.localClkAction = SodaClkAction.ARROW
        } else {
            data.localClkAction = SodaClkAction.SELECT
        }
    }

    override fun onPageData(pageData: PageData) {
        pageData.tabs.forEach { tab ->
            tab.groupDataList.forEach { group ->
                group.showItemList.forEach { item ->
                    resolveAction(item)
                }
                // Hidden items get the same treatment as shown ones, so no item leaves without an
                // action.
                group.hideItemList.forEach { item ->
                    resolveAction(item)
                }
            }
        }
    }
}
