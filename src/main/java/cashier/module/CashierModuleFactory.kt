/*
 * Picks the module that renders each pay-method group or item and creates it through that module's
 * factory with the activity and parent view. Groups with a logo URL get MainGroupModule, and all
 * others get OtherGroupModule. Item checks run in order, so the bind-type test wins over the
 * channel id.
 */
package cashier.module

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cashier.paymethod2.isBindType
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodGroupData
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.soda.v2.module.base.GroupBaseModule
import com.didi.global.fintech.cashier.soda.v2.module.group.MainGroupModule
import com.didi.global.fintech.cashier.soda.v2.module.group.OtherGroupModule
import com.didi.global.fintech.cashier.soda.v2.module.item.AddChannelItemModule
import com.didi.global.fintech.cashier.soda.v2.module.item.BalanceItemModule
import com.didi.global.fintech.cashier.soda.v2.module.item.CardItemModule
import com.didi.global.fintech.cashier.soda.v2.module.item.OtherItemModule
import com.didi.payment.base.module.BizModule

object CashierModuleFactory {
    fun createGroupModule(activity: FragmentActivity, parentView: ViewGroup, groupData: PayMethodGroupData): GroupBaseModule {
        return when {
            // An empty logo URL counts as missing, the same as null.
            !groupData.logoUrl.isNullOrEmpty() -> {
                MainGroupModule.create(activity, parentView)
            }

            else -> {
                OtherGroupModule.create(activity, parentView)
            }
        }
    }

    fun createItemModule(activity: FragmentActivity, parentView: ViewGroup, data: PayMethodItemData): BizModule<PayMethodItemData> {
        return when {
            // Checked first, so a bind-type item with channelId 190 still gets
            // AddChannelItemModule.
            data.isBindType() -> {
                AddChannelItemModule.create(activity, parentView)
            }
            data.channelId == 190 -> {//余额
                BalanceItemModule.create(activity, parentView)
            }
            data.channelId == 150 -> {//信用卡
                CardItemModule.create(activity, parentView)
            }
            else -> {
                // Any item that is not bind type and whose channel id is neither 190 nor 150, say
                // 151, ends up here.
                OtherItemModule.create(activity, parentView)
            }
        }
    }
}
