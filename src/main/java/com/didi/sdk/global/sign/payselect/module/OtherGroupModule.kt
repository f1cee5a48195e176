/*
 * Builds a group of pay method item views, showing up to maxShowCount items (or the default) and
 * collapsing the rest behind a show-more entry. bindData stores the group and builds the collapsed
 * list. expandItems rebuilds the container on every call and adds each module that implements
 * PayItemCallback to the inherited items list. When items are collapsed, one hidden item may still
 * be drawn before the entry.
 */
package com.didi.sdk.global.sign.payselect.module

import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.sign.payselect.utils.PaySelConstants
import com.didi.sdk.payment.R
import paymodel.ChannelConfig
import util.DensityUtil

class OtherGroupModule(activity: FragmentActivity, parentView: ViewGroup, layoutId: Int)
    : GroupBaseModule(activity, parentView, layoutId) {

    companion object Factory {
        fun create(activity: FragmentActivity, parentView: ViewGroup): OtherGroupModule {
            return OtherGroupModule(activity, parentView, R.layout.payment_paysel_other_group_view)
        }
    }

    private lateinit var llContainer: LinearLayoutCompat
    private var groupData: ChannelConfig? = null

    override fun initView() {
        llContainer = rootView.findViewById(R.id.paysel_other_items_container)
        val lp = rootView.layoutParams
        // The cast requires the root view's layout params to be margin params, or it throws; the
        // -20dp top margin pulls the group upward.
        val mLp = lp as ViewGroup.MarginLayoutParams
        mLp.topMargin = DensityUtil.dp2px(context, -20f)
        rootView.layoutParams = mLp
    }

    override fun bindData(data: ChannelConfig, type: Int) {
        this.groupData = data
        // The negative right padding is only ever set, never reset, by this module.
        if (data.reducePadding) {
            llContainer.setPadding(0, 0, DensityUtil.dp2px(context, -10f), 0)
        }
        expandItems(false)
    }

    override fun expandItems(showMore: Boolean) {
        // Clearing both first lets repeated calls rebuild the list instead of appending to it.
        llContainer.removeAllViews()
        getItems().clear()
        if (groupData != null && groupData!!.itemList != null) {
            val data = groupData!!.itemList
            val defVisibleCount = groupData?.maxShowCount ?: PaySelConstants.DEFAULT_MAX_SHOW_COUNT
            var showMoreEntry = data.size > defVisibleCount
            if (showMoreEntry) {
                for (i in data.indices) {
                    // With a limit of 3 and five items, a selected item at index 3 or 4 cancels
                    // collapsing and all five show; with exactly four items, any unusable item
                    // cancels it too.
                    if ((data[i].isSelected && i >= defVisibleCount) ||
                    (data[i].isUnusable && data.size == defVisibleCount +1)) {
                        showMoreEntry = false
                        break
                    }
                }
            }
            for (i in data.indices) {
                // Only the first index past the limit gets here: it draws one hidden item, adds
                // the show-more entry and returns, so later items get no module and are not in
                // items.
                if (i >= defVisibleCount && !showMore && showMoreEntry) {
                    bindSelectedItem(data.subList(i, data.size))
                    val showMoreModule = ShowMoreItemModule.create(getActivity(), llContainer)
                    showMoreModule.setListener(getShowMoreListener())
                    return
                }
                val module = GroupModuleManager.createModule(getActivity(), llContainer, data[i])
                module.bindData(data[i])
                if (module is PayItemCallback) {
                    getItems().add(module)
                }
            }
        }
    }

    /**
     * 在已收拢的项目中选择一个高亮展示
     */
    private fun bindSelectedItem(data: List<PayMethodItemInfo>) {
        // Uses the first hidden item whose isUnusable flag is set; if there is none, nothing is
        // drawn.
        var selectPosition = -1
        for (i in data.indices) {
            if (data[i].isUnusable) {
                selectPosition = i
                break
            }
        }
        if (selectPosition >= 0) {
            val itemModule = GroupModuleManager.createModule(getActivity(),
                llContainer, data[selectPosition])
            itemModule.bindData(data[selectPosition])
        }
    }


}
