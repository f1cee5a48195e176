/*
 * One entry in the balance label row. It inflates into itself and shows a title, an optional icon,
 * a divider line and a red point anchored to a height-holder text view. setData stores the
 * TextInfo, fills the views, then calls configHidden. configHidden checks the red point again and,
 * for needHidden entries, swaps the title and icon for a hide image according to the shared
 * WalletHomeAmountStatus flag. The red point is keyed by profitRedPointId and compared with an id
 * stored in HomeSpUtil.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeAmountStatus
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.save
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.RedPointSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.TextInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4

class LabelItemView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Last value given to setData. configHidden returns at once while it is null, so setData must
     * run first.
     */
    private var labelInfo: TextInfo? = null

    private val mTvHeightHolder: TextView

    private val mIvBalanceLabelHide: ImageView

    private val mTvBalanceLabelTitle: TextView

    private val mIvBalanceLabelIcon: ImageView

    private val mVBalanceLabelLine: View

    init {
        // Inflating with this view as parent must come before the findViewById calls below,
        // because the non-null fields are assigned from the inflated children.
        inflate(context, R.layout.wallet_v_home_balance_label_item, this)
        gravity = Gravity.CENTER_HORIZONTAL
        mTvHeightHolder = findViewById(R.id.tv_height_holder)
        mIvBalanceLabelHide = findViewById(R.id.iv_balance_label_hide)
        mTvBalanceLabelTitle =
            findViewById(R.id.tv_balance_label_title)
        mIvBalanceLabelIcon = findViewById(R.id.iv_balance_label_icon)
        mVBalanceLabelLine = findViewById(R.id.v_balance_label_line)
        setPadding(0, UIUtil.dp2px(3f), 0, 0)
    }

    /**
     * The red point shows when amounts are visible or the entry is not needHidden. It is hidden,
     * without being remembered, only for a needHidden entry while amounts are masked.
     */
    private fun configRedPointHidden(view: View?) {
        val mAmountVisibility = WalletHomeAmountStatus.isShowAmount()
        if (mAmountVisibility || labelInfo?.needHidden != true) {
            showSubTitleRedPoint(view)
        } else {
            hideSubTitleRedPoint(view, isRemember = false)
        }
    }

    private fun showSubTitleRedPoint(view: View? = null) {
        val detailPoint = HomeSpUtil.getString(
            "wallet_home_assert_sub_title_red_tip", ""
        )
        // Adds the point only when the entry has a non-empty profitRedPointId that differs from
        // the remembered one.
        if (!labelInfo?.profitRedPointId.isNullOrEmpty() && labelInfo?.profitRedPointId != detailPoint) {
            RedPointSpUtil.addRedPoint(
                view, UIUtil.dp2px(6f), topMargin = 0f, lefMargin = -UIUtil.dp2px(3f).toFloat(), alignEnd = true
            )
        }
    }

    fun configHidden(){
        val data = labelInfo ?: return
        // The red point is checked before the needHidden early return, so entries that never mask
        // still refresh it on every call.
        configRedPointHidden(mTvHeightHolder)
        if (!data.needHidden){
            return
        }
        if (WalletHomeAmountStatus.isShowAmount()){
            mIvBalanceLabelHide.visibility = View.GONE
            mTvBalanceLabelTitle.visibility = View.VISIBLE
            if (data.iconUrl.isNullOrEmpty()){
                mIvBalanceLabelIcon.visibility = View.GONE
            } else {
                mIvBalanceLabelIcon.visibility = View.VISIBLE
            }
        } else {
            // While masked, the icon is hidden even if an iconUrl exists; the branch above
            // restores it from iconUrl.
            mIvBalanceLabelHide.visibility = View.VISIBLE
            mTvBalanceLabelTitle.visibility = View.GONE
            mIvBalanceLabelIcon.visibility = View.GONE
        }
    }

    /**
     * With isRemember true, the current profitRedPointId is saved so showSubTitleRedPoint skips it
     * later. configRedPointHidden passes false, so masking only hides the point for now.
     */
    fun hideSubTitleRedPoint(view: View? = mTvHeightHolder, isRemember: Boolean) {
        if (isRemember) {
            HomeSpUtil.editor().save(
                "wallet_home_assert_sub_title_red_tip",
                labelInfo?.profitRedPointId
            )?.apply()
        }
        RedPointSpUtil.hideRedPoint(view)
    }

    fun setData(data: TextInfo,hideLine: Boolean){
        labelInfo = data
        CardUtilsV4.configTitle(data,mTvBalanceLabelTitle)
        // The label text is bound into the height holder, which is also the view the red point is
        // attached to.
        data.text?.bindTextView(mTvHeightHolder, null)
        mVBalanceLabelLine.visibility = if (hideLine) {
            View.GONE
        } else {
            View.VISIBLE
        }

        if (data.iconUrl.isNullOrEmpty()){
            mIvBalanceLabelIcon.visibility = View.GONE
        } else {
            mIvBalanceLabelIcon.visibility = View.VISIBLE
            GlideUtils.with2load2into(mIvBalanceLabelIcon.context,data.iconUrl,mIvBalanceLabelIcon)
        }
        // Runs last, so for needHidden entries while amounts are masked it overrides the icon
        // visibility set just above.
        configHidden()
    }
}
