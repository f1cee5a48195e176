/*
 * Base of one row of the global pay-method select page. initView looks up the shared row views
 * (logo, title, subtitle, discount tags and the trailing check/arrow icon); bindData fills them from
 * the item and applies its selected and enabled state. A tap on an enabled row asks the
 * activity-scoped PayMethodSelVM to select the item. As a PayItemCallback the row re-binds itself
 * when its group passes an updated item, and its selection counts for the group.
 */
package com.didi.sdk.global.sign.payselect.module

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.didi.payment.base.ui.module.BizModule
import com.didi.payment.commonsdk.utils.NViewUtils
import com.didi.payment.wallet_ui.layout.FlowLayout
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.sign.payselect.PayMethodSelVM
import com.didi.sdk.global.sign.payselect.utils.PayMethodSelectUtils
import com.didi.sdk.payment.R
import util.DensityUtil

abstract class ItemBaseModule(
    private val activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : BizModule<PayMethodItemInfo>(activity, parentView, layoutId, activity, activity), PayItemCallback {

    private var item: PayMethodItemInfo? = null
    private var logoView: ImageView? = null
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var tagsView: FlowLayout? = null
    /** The trailing icon: a check selector or an arrow, by row style. */
    protected var iconView: ImageView? = null

    override fun initView() {
        logoView = rootView.findViewById(R.id.paysel_item_icon)
        titleView = rootView.findViewById(R.id.paysel_item_title)
        subTitleView = rootView.findViewById(R.id.paysel_item_subtitle)
        tagsView = rootView.findViewById(R.id.paysel_item_tags)
        iconView = rootView.findViewById(R.id.paysel_item_arrow)
    }

    override fun bindData(data: PayMethodItemInfo, position: Int) {
        item = data
        NViewUtils.setImage(logoView, data.iconUrl ?: data.cardLogoUrl)
        NViewUtils.setText(titleView, data.title)
        NViewUtils.setText(subTitleView, data.subTitle)
        TagFlowHelper.fillTags(tagsView, data)
        setItemSelected(data.isSelected)
        setItemEnabled(!data.isGrayed)
    }

    fun currentItem(): PayMethodItemInfo? = item

    fun arrowView(): ImageView? = iconView

    fun viewModel(): PayMethodSelVM = ViewModelProvider(activity).get(PayMethodSelVM::class.java)

    open fun setItemSelected(isSelected: Boolean) {
        rootView.isSelected = isSelected
        iconView?.isSelected = isSelected
    }

    open fun setItemEnabled(enabled: Boolean) {
        logoView?.isEnabled = enabled
        titleView?.isEnabled = enabled
        subTitleView?.isEnabled = enabled
        iconView?.isEnabled = enabled
        // A disabled row takes no taps.
        if (enabled) {
            rootView.setOnClickListener { currentItem()?.let { viewModel().selectItem(it) } }
        } else {
            rootView.setOnClickListener(null)
        }
    }

    /**
     * Shows content in a bubble under anchor, offset by offsetDp; false when the anchor is not in
     * a window yet.
     */
    fun showGuideTip(anchor: View, content: String, offsetDp: Float, focusable: Boolean): Boolean {
        if (anchor.windowToken == null) return false
        val tv = TextView(anchor.context)
        tv.text = content
        val popup = PopupWindow(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable)
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.isOutsideTouchable = true
        popup.showAsDropDown(anchor, 0, DensityUtil.dp2px(anchor.context, offsetDp), Gravity.END)
        return true
    }

    /** Starts loading the logo into iv (as an animation when targetGif); false if it can't load. */
    fun loadLogo(iv: ImageView, logoUrl: String, targetGif: Boolean): Boolean {
        if (logoUrl.isEmpty() || activity.isFinishing || activity.isDestroyed) return false
        if (targetGif) {
            Glide.with(activity).asGif().load(logoUrl).into(iv)
        } else {
            Glide.with(activity).load(logoUrl).into(iv)
        }
        return true
    }

    override fun bindItem(itemData: PayMethodItemInfo) {
        val cur = item ?: return
        bindData(if (PayMethodSelectUtils.isSamePayMethod(cur, itemData)) itemData else cur)
    }

    override fun isSelected(): Boolean = item?.isSelected == true

    override fun reset() {
        setItemSelected(item?.isSelected == true)
    }
}
