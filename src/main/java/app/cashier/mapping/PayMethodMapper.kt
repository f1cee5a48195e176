/*
 * Decides what a tap on a payment-method row does: only channelId 190 uses the item's own
 * selectAction string, and every other channel gets ARROW.
 */
package app.cashier.mapping

import com.didi.global.fintech.cashier.base.common.model.ClickAction
import com.didi.global.fintech.cashier.sidebar.list.model.PayMethodItemData

/**
 * 支付方式映射器
 * 将 PayMethodItemData 转换为 ClickAction
 */

/**
 * 将 PayMethodItemData 转换为 ClickAction
 *
 * 规则:
 * - channelId == 190 → 使用 selectAction.action
 * - 其他 → ARROW
 *
 * @receiver PayMethodItemData 支付方式数据
 * @return ClickAction
 */
fun PayMethodItemData.toClickAction(): ClickAction {
    return when (channelId) {
        190 -> {
            // 使用 selectAction.action 决定点击行为
            // 将字符串映射为 ClickAction，无法映射时为 NONE
            val actionStr = selectAction?.action
            // A null selectAction and a null action string both end up here.
            if (actionStr == null) {
                ClickAction.NONE
            } else {
                ClickAction.fromValue(actionStr) ?: ClickAction.NONE
            }
        }
        else -> ClickAction.ARROW
    }
}
