/*
 * Picks which UI module class renders each part of the payment-method list. Groups get either a
 * main-group module or a fallback group module, and items get a module chosen by their channel id.
 * Both methods keep no state and build the chosen class through its FACTORY with the same activity
 * and parent view, so callers only supply data and get back a module instance.
 */
package cashier.estimate.factory

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import cashier.paymethod.report.PayMethodUtils

import com.didi.global.fintech.cashier.estimate.model.PayMethodGroupData
import com.didi.global.fintech.cashier.estimate.model.PayMethodItemData
import com.didi.global.fintech.cashier.estimate.module.base.GroupBaseModule
import com.didi.global.fintech.cashier.estimate.module.group.MainGroupModule
import com.didi.global.fintech.cashier.estimate.module.group.MainGroupModuleV2
import com.didi.global.fintech.cashier.estimate.module.group.OtherGroupModule
import com.didi.global.fintech.cashier.estimate.module.item.AddCardItemModule
import com.didi.global.fintech.cashier.estimate.module.item.BalanceItemModule
import com.didi.global.fintech.cashier.estimate.module.item.CardItemModule
import com.didi.global.fintech.cashier.estimate.module.item.OtherItemModule
import com.didi.payment.base.ui.module.BizModule

object PayModuleFactory {

    /**
     * 创建分组Module
     * @param activity FragmentActivity
     * @param parentView ViewGroup
     * @param groupData PayMethodGroupData 分组数据
     * @return GroupBaseModule 对应分组类型的Module
     */
    fun createGroupModule(activity: FragmentActivity, parentView: ViewGroup,
                          groupData: PayMethodGroupData):GroupBaseModule {

        // A group counts as a main group only when groupCommonCfg, its header data and a non-empty
        // logoUrl are all present. A null config, a null header, or a logoUrl that is null or ""
        // each fall through to OtherGroupModule.
        val groupHeaderData =  groupData.groupCommonCfg?.groupHeaderData
        if (groupHeaderData == null || groupHeaderData.logoUrl.isNullOrEmpty()) {
            return OtherGroupModule.create(activity, parentView)
        }

        // A main group uses the V2 module only when PayMethodUtils.isDebugMode() returns true;
        // otherwise it uses MainGroupModule.
        return if (PayMethodUtils.isDebugMode()) {
            MainGroupModuleV2.create(activity, parentView)
        } else {
            MainGroupModule.create(activity, parentView)
        }
    }

    /**
     * 创建Item Module
     * @param activity FragmentActivity
     * @param parentView ViewGroup
     * @param data PayMethodItemData 条目数据
     * @return BizModule<PayMethodItemData>
     */
    fun createItemModule(activity: FragmentActivity, parentView: ViewGroup, data: PayMethodItemData) :
            BizModule<PayMethodItemData> {

        // Matching is on exact channelId values: 0, 150 and 190 each get their own module, and any
        // other value, such as 151, gets OtherItemModule.
        when(data.channelId) {
            0 -> {
                return AddCardItemModule.create(activity, parentView)
            }
            150 -> {
                return CardItemModule.create(activity, parentView)
            }
            190 -> {
                return BalanceItemModule.create(activity, parentView)
            }
            else -> return OtherItemModule.create(activity, parentView)
        }
    }
}
