/*
 * Renders one row of a payment method detail list and handles taps on it, including signing and
 * unsigning a channel. bindData stores the item in detailInfo, then fills the icon, status badge,
 * title with tag chips, colored subtitle and action arrow. The click handler installed by
 * bindAction routes code 229 to handleSign. Unsigning goes through a popup anchored on the arrow,
 * whose tap calls ChannelSignMgr.doUnSign. Signing opens the guide and, when it returns, updates
 * the activity-scoped CashierPayMethodDetailVM.
 */
package com.didi.global.fintech.cashier.sidebar.detail.module.sub

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cashier.ui.CashierViewUtils
import cashier.ui.DensityUtil
import com.didi.global.fintech.cashier.base.sign.SignNavigator
import com.didi.global.fintech.cashier.lib.ui.kts.setOnSingleClickListener
import com.didi.global.fintech.cashier.sidebar.R
import com.didi.global.fintech.cashier.sidebar.detail.CashierPayMethodDetailVM
import com.didi.global.fintech.cashier.sidebar.detail.resp.PayMethodDetailData
import com.didi.payment.base.sign.ChannelSignMgr
import com.didi.payment.base.ui.module.BizModule
import com.didi.payment.creditcard.consts.ChannelSignSourceID
import com.didi.payment.wallet_ui.text.WalletText
import app.once.OnceValue
import app.cashier.tracking.PaymentMethodTracker

class DetailItemModule(
    private val activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : BizModule<PayMethodDetailData.DetailItemInfo>(
    activity, parentView, layoutId, activity, activity
) {

    private var iconView: ImageView? = null
    private var tagIconView: ImageView? = null
    private var titleView: WalletText? = null
    private var subTitleView: WalletText? = null
    private var actionArrowView: ImageView? = null
    private var titleContainer: LinearLayout? = null

    /**
     * Last bound item; the popup click and unsign read it later, after bindData has returned.
     */
    private var detailInfo: PayMethodDetailData.DetailItemInfo? = null
    /**
     * Created on the first showPopup and reset to null by dismissPopup.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Scoped to the activity, so every row and the hosting screen share one instance and one
     * refreshNetLD.
     */
    private val viewModel = ViewModelProvider(activity).get(CashierPayMethodDetailVM::class.java)

    companion object {
        fun create(activity: FragmentActivity, parentView: ViewGroup): DetailItemModule {
            return DetailItemModule(
                activity,
                parentView,
                R.layout.gc_side_bar_pm_detail_item_content_view
            )
        }
    }

    override fun bindData(data: PayMethodDetailData.DetailItemInfo, position: Int) {
        detailInfo = data
        bindIcon(data)
        bindTags(data)
        // 状态文案
        if (data.status == "1") {
            // Status "1" colors the subtitle red; any other value, null included, colors it grey.
            subTitleView?.setTextColor(Color.parseColor("#FF1965"))
        } else {
            subTitleView?.setTextColor(Color.parseColor("#919599"))
        }
        CashierViewUtils.setTextOrHide(subTitleView, data.subTitle)
        // 行为
        bindAction(data)
    }

    override fun initView() {
        iconView = rootView.findViewById(R.id.pay_item_icon)
        tagIconView = rootView.findViewById(R.id.pay_item_tag_icon)
        titleContainer = rootView.findViewById(R.id.pay_item_title_container)
        titleView = rootView.findViewById(R.id.pay_item_title)
        subTitleView = rootView.findViewById(R.id.pay_item_sub_title)
        actionArrowView = rootView.findViewById(R.id.pay_item_action_arrow_icon)
    }

    private fun bindIcon(data: PayMethodDetailData.DetailItemInfo) {
        // The main icon hides when iconUrl is missing; the status badge below is chosen
        // independently of it.
        CashierViewUtils.loadImageOrHide(iconView, data.iconUrl)
        // status:1异常 2成功 无值
        when (data.status) {
            "1" -> {
                tagIconView?.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.gc_cashier_channel_status_abnormal)
                }
            }
            "2" -> {
                tagIconView?.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.gc_cashier_channel_status_success)
                }
            }
            else -> {
                tagIconView?.apply {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun bindTags(data: PayMethodDetailData.DetailItemInfo) {
        CashierViewUtils.setTextOrHide(titleView, data.title)
        titleContainer?.apply {
            // 清除多余的标签
            if (childCount > 1) {
                // With 4 children, removeViews(1, 3) leaves only the first, so rebinding never
                // duplicates chips.
                removeViews(1, childCount - 1)
            }
            val context = context
            data.titleTags?.forEach { tag ->
                if (!TextUtils.isEmpty(tag)) {
                    // Null or empty tags were skipped above, so only chips with text are built.
                    // Each chip is 12sp grey text with 6dp/3dp padding on a rounded background.
                    val tv = WalletText(context)
                    tv.apply {
                        setTypeface(WalletText.getWalletTypeface(5))
                        setTextSize(12f)
                        setTextColor(Color.parseColor("#89898C"))
                        text = tag
                        ellipsize = TextUtils.TruncateAt.END
                        setPadding(
                            DensityUtil.dp2px(context,6f),
                            DensityUtil.dp2px(context,3f),
                            DensityUtil.dp2px(context,6f),
                            DensityUtil.dp2px(context,3f)
                        )
                        setBackgroundResource(R.drawable.gc_side_bar_view_bg_f5f5f7_6dp)
                    }

                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // The 6dp start margin spaces each chip from the view before it, following
                    // layout direction.
                    params.marginStart = DensityUtil.dp2px(context, 6f)
                    addView(tv,params)
                }
            }
        }
    }

    private fun bindAction(data: PayMethodDetailData.DetailItemInfo) {
        // No action text means the arrow is hidden and no click listener is installed.
        if (TextUtils.isEmpty(data.action?.actionText)) {
            actionArrowView?.visibility = View.GONE
        } else {
            actionArrowView?.visibility = View.VISIBLE
            // canUnsign swaps the arrow for a dot, which also serves as the popup anchor in
            // handleSign.
            if (data.action?.canUnsign == true) {
                actionArrowView?.setImageResource(R.drawable.gc_side_bar_detail_ic_dot)
            } else {
                actionArrowView?.setImageResource(com.didi.global.fintech.cashier.ui.R.drawable.icon_item_right_arrow_48_48)
            }
            // Only code 229 is handled; taps on rows with any other code do nothing.
            rootView.setOnSingleClickListener {
                when (data.channelId) {
                    229 -> {
                        handleSign(data)
                    }
                }
            }
        }
    }

    private fun handleSign(data: PayMethodDetailData.DetailItemInfo) {
        // canUnsign takes precedence over the sign flags: such a row only offers the unsign popup.
        if (data.action?.canUnsign == true) {
            actionArrowView?.let { showPopup(it) }
        } else if (data.action?.isSigned == true || data.action?.canSign == true) {
            // The tracking label is "sign" for an already signed item and "need_signed" when it
            // can only be signed.
            PaymentMethodTracker.trackDetailsItemClick(
                if (data.action?.isSigned == true) "sign" else "need_signed",
                detailInfo
            )
            // The source id depends on isSigned, the same flag that picks the tracking label
            // above.
            val srcId = if (data.action?.isSigned == true) ChannelSignSourceID.PM_DETAIL_NUBANK_SIGN.value
            else ChannelSignSourceID.PM_DETAIL_NUBANK_RESIGN.value
                SignNavigator.openNubankGuide(
                activity,
                srcId,
                    data.action?.data?.orderNo,
                    bizScope = data.action?.data?.channelId,
                    signExtraInfo = data.action?.data?.extraInfo,
            ) {
                // Runs after the guide flow; setting a new OnceValue on refreshNetLD notifies its
                // observers through the shared view model.
                viewModel.refreshNetLD.value= OnceValue(Unit)
            }
        }
    }


    private fun showPopup(anchorView: View) {
        // Does nothing while the popup is showing, so repeated taps cannot stack popups.
        if (popupWindow == null || popupWindow?.isShowing == false) {
            if (popupWindow == null) {
                // Inflated once; later calls reuse this window, for example after an outside touch
                // dismissed it without clearing the field.
                val contentView = LayoutInflater.from(context)
                    .inflate(
                        R.layout.gc_side_bar_pm_detail_popup_view,
                        null,
                        false
                    )
                popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // The whole popup content acts as the remove button: it tracks the tap, dismisses
                // the popup, then sends the unsign request.
                contentView.setOnSingleClickListener {
                    PaymentMethodTracker.trackDetailsItemClick("remove", detailInfo)
                    dismissPopup()
                    unsign()
                }
            }
            popupWindow?.apply {
                isOutsideTouchable = true
                isTouchable = true
                isFocusable = true
                isClippingEnabled = false
                // The content is measured before showing because its width is needed to place the
                // popup left of the anchor.
                contentView.measure(toMeasureSpec(width), toMeasureSpec(height))
                // Example: 300px-wide content at density 3 gives xOff -300 + 120 = -180 and yOff
                // -30. The popup then starts 180px before the anchor's start and 30px above its
                // bottom.
                val xOff = 0 - contentView.measuredWidth
                val yOff = 0 - DensityUtil.dp2px(context, 10f)
                showAsDropDown(
                    anchorView,
                    xOff + DensityUtil.dp2px(context, 40f),
                    yOff,
                    Gravity.START
                )
            }
        }
    }

    fun dismissPopup() {
        // Clearing the field forces the next showPopup to inflate a fresh window and listener.
        popupWindow?.dismiss()
        popupWindow = null
    }

    private fun unsign() {
        // Re-checks the last bound item, since the popup outlives the click that opened it. A null
        // code means no request is sent.
        if (detailInfo?.action?.canUnsign == true) {
            detailInfo?.channelId?.let { code ->
                ChannelSignMgr.doUnSign(
                    activity,
                    code,
                    detailInfo?.action?.data?.channelId,
                    extraInfo = detailInfo?.action?.data?.extraInfo
                )
            }
        }
    }

    private fun toMeasureSpec(value: Int): Int {
        // WRAP_CONTENT maps to UNSPECIFIED so the content reports its natural size; any other
        // value is treated as an exact pixel size.
        val mode =
            if (value == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(value), mode)
    }
}
