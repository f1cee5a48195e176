/*
 * Draws the default KYC card from one KycData. The layout is inflated once in init, and the title,
 * subtitle and right image views are cached. inflateOldKycStyle sets each part's visibility on
 * every call, so a rebind never leaves a part from earlier data showing. It puts a tinted arrow
 * after the title text instead of using a separate arrow view.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.kyc.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.view.PayRichInfo
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.kyc.KycData
import com.didi.payment.wallet_ui.UiUtils

class OldKycStyleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView
    private val subTitleView: TextView
    private val rightImg: ImageView

    init {
        inflate(context, R.layout.wallet_v_home_kyc_old, this)
        titleView = this.findViewById(R.id.tv_title)
        subTitleView = this.findViewById(R.id.tv_sub_title)
        rightImg = this.findViewById(R.id.iv_icon)
    }

    fun inflateOldKycStyle(itemInfo: KycData) {
        val title = itemInfo.title
        if (title?.text.isNullOrEmpty()) {
            titleView.visibility = GONE
        }else{
            titleView.visibility = VISIBLE
            // With no subtitle the title can take two lines, and otherwise it is held to one.
            titleView.maxLines = if(itemInfo.subTitle?.text.isNullOrEmpty()) 2 else 1
            val iconWidth = UIUtil.dp2px(12f)
            // The tail image is a 12 dp arrow tinted from itemInfo.color, with "#754D00" passed as
            // the default. Half its width is passed along too, for example 18 px when 12 dp is 36
            // px.
            title?.bindTextView(titleView,
                PayRichInfo.withTailImage(
                    UiUtils.getTintDrawableWithBound(
                        resId = R.drawable.wallet_icon_arrow_right_brown,
                        color = ColorsUtils.parseColor(itemInfo.color, "#754D00"), size = iconWidth), iconWidth / 2))
        }

        val subTitle = itemInfo.subTitle
        if (subTitle?.text.isNullOrEmpty()) {
            subTitleView.visibility = GONE
        }else{
            subTitleView.visibility = VISIBLE
            subTitle?.bindTextView(subTitleView, null)
        }

        // TextUtils.isEmpty treats null and an empty string alike, the same as the isNullOrEmpty
        // checks above.
        if (TextUtils.isEmpty(itemInfo.iconUrl)) {
            rightImg.visibility = GONE
        }else{
            rightImg.visibility = VISIBLE
            // The 16 dp value is passed in as float pixels.
            GlideUtils.loadRightRoundImage(rightImg.context, itemInfo.iconUrl, UIUtil.dp2pxF(16f), rightImg)
        }
    }
}
