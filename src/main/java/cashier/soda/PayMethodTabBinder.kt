/*
 * Builds one group module per group of a tab page into a container view. It keeps these modules so
 * that later item changes can be pushed to every one of them.
 */
package cashier.soda

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.global.fintech.cashier.soda.v2.model.PayMethodItemData
import com.didi.global.fintech.cashier.soda.v2.model.TabPageData
import com.didi.global.fintech.cashier.soda.v2.module.base.GroupBaseModule
import cashier.module.CashierModuleFactory

class PayMethodTabBinder {
    private val modules = mutableListOf<GroupBaseModule>()

    /**
     * 给 tab 绑定商品组模块，将整个 tab 分成 N 段（N 为模块个数），分段加入到容器 View 中
     */
    fun bindTabPage(activity: FragmentActivity, parentView: ViewGroup, data: TabPageData?) {
        // A null or empty group list leaves the current views and modules untouched.
        data?.groupDataList?.takeIf { it.isNotEmpty() }?.let { list ->
            // 先移除容器全部内容
            parentView.removeAllViews()
            // 把旧的模块都 detach
            modules.forEach { it.detach() }
            // 清空内存中的模块列表
            modules.clear()
            list.forEach { group ->
                val groupModule =
                    CashierModuleFactory.createGroupModule(
                        activity, parentView, group
                    )
                groupModule.updateShowMoreState(group)
                groupModule.bindData(group)
                // Kept so notifyItemChanged can reach it; it is detached and dropped on the next
                // non-empty bind.
                modules.add(groupModule)
            }
        }
    }

    /**
     * 对于改变 itemData 中的数据，如更新 itemData 中某个字段，刷新当前 item 的展示，可使用此方法
     */
    fun notifyItemChanged(itemData: PayMethodItemData) {
        // Sent to every module from the last bindTabPage; before any bind the list is empty and
        // nothing happens.
        modules.forEach {
            it.refreshItem(itemData)
        }
    }

}
