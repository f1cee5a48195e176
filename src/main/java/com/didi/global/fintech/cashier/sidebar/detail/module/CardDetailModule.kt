/*
 * Renders the card-style header of a payment method detail and the list of detail rows below it,
 * all from one PayMethodDetailData. initView caches the child views from rootView, and bindData
 * then styles and fills them. It builds the rounded background, applies the server colors, shows
 * or hides each text and image, and rebuilds the rows with one DetailItemModule per detail item.
 * All views are nullable, so any view the layout lacks is skipped.
 */
package com.didi.global.fintech.cashier.sidebar.detail.module

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import cashier.ui.CashierViewUtils
import cashier.ui.DensityUtil
import com.didi.global.fintech.cashier.sidebar.R
import com.didi.global.fintech.cashier.sidebar.detail.module.sub.DetailItemModule
import com.didi.global.fintech.cashier.sidebar.detail.resp.PayMethodDetailData
import com.didi.payment.base.ui.module.BizModule
import com.didi.payment.wallet_ui.text.WalletText
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

class CardDetailModule(
    private val activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : BizModule<PayMethodDetailData>(
    activity, parentView, layoutId, activity, activity
) {

    private var iconView: ImageView? = null
    private var titleView: WalletText? = null
    private var cardNumView: WalletText? = null
    private var cardExpiredView: WalletText? = null
    private var logoView: ImageView? = null
    private var headContainer: ConstraintLayout? = null
    private var contentContainer: LinearLayout? = null

    companion object {
        fun create(activity: FragmentActivity, parentView: ViewGroup): CardDetailModule {
            return CardDetailModule(
                activity,
                parentView,
                R.layout.gc_side_bar_pm_detail_card_view
            )
        }
    }

    override fun bindData(data: PayMethodDetailData, position: Int) {
        // A new background is built on every bind. Its 20dp corners are converted for the current
        // density, for example 60px at density 3.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = DensityUtil.dp2px(activity, 20f).toFloat()
        // The fill color is set only when the card info carries bgColor; otherwise no color is
        // given to the drawable.
        data.cardInfo?.cardBgColorRgb?.let {
            AssitHookUtil.setColor(drawable, Color.parseColor(it))
        }
        headContainer?.background = drawable
        data.cardInfo?.cardTextColorRgb?.let {
            titleView?.setTextColor(Color.parseColor(it))
            cardNumView?.setTextColor(Color.parseColor(it))
            // The expiry text reuses the text color with an alpha byte inserted after the '#', so
            // "#FFFFFF" becomes "#99FFFFFF", about 60% opaque.
            cardExpiredView?.setTextColor(Color.parseColor(it.replace("#", "#" + "99")))
        }

        // Each view is hidden when its value is missing, so partial card data still lays out.
        CashierViewUtils.loadImageOrHide(iconView, data.cardInfo?.iconUrl)
        CashierViewUtils.setTextOrHide(titleView, data.cardInfo?.title)
        CashierViewUtils.setTextOrHide(cardNumView, data.cardInfo?.cardNum)
        CashierViewUtils.setTextOrHide(cardExpiredView, data.cardInfo?.cardExpData)
        CashierViewUtils.loadImageOrHide(logoView, data.cardInfo?.cardBrandIcon)

        contentContainer?.apply {
            // Rows from an earlier bind are removed first so that rebinding does not stack
            // duplicates. A null detailItems leaves the container empty.
            removeAllViews()
            data.detailItems?.forEach { item ->
                DetailItemModule.create(activity, this)
                    .bindData(item)
            }
        }
    }

    override fun initView() {
        iconView = rootView.findViewById(R.id.gc_pm_detail_icon_view)
        titleView = rootView.findViewById(R.id.gc_pm_detail_title_view)
        cardNumView = rootView.findViewById(R.id.gc_pm_detail_tv_card_num)
        cardExpiredView = rootView.findViewById(R.id.gc_pm_detail_tv_card_expired)
        logoView = rootView.findViewById(R.id.gc_pm_detail_logo_view)
        headContainer = rootView.findViewById(R.id.gc_pm_detail_card_head_container_view)
        contentContainer = rootView.findViewById(R.id.gc_pm_detail_card_content_container_view)
    }
}
