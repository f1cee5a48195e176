/*
 * Shows one large SKU tile: the constructor inflates the layout into this view and caches its
 * children, and setData fills them from one WalletCardInfo entry. setData picks the left or right
 * icon slot by client region, loads the picture, and styles the tag and rounded background. It
 * then binds the title, subtitle and bubble, wires the click and records the item. curData keeps
 * the last bound entry so exposure tracking can read it back.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.sku

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardData
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.WalletCardInfo
import com.didi.payment.wallet_ui.bubble.bindBubble
import com.didi.payment.wallet_ui.dp2px
import com.didi.payment.wallet_ui.dp2pxInt

class SkuBigItem @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last entry passed to setData with non-null data; it is null before the first such call and
     * keeps its old value when setData returns early.
     */
    var curData: WalletCardInfo? = null
    private var mIvSkuIconLeft: ImageView
    private var mIvSkuIconRight: ImageView
    private var mTvSkuTitle: TextView
    private var mTvSkuSubtitle: TextView
    private var mTvSkuTag: TextView
    private var mIvSkuArrow: ImageView

    /**
     * Inflating with this as root attaches the layout to this view, so the findViewById calls
     * below find its children.
     */
    init {
        View.inflate(context, R.layout.wallet_v_home_sku_item_big_v4, this)
        mIvSkuIconLeft = findViewById(R.id.iv_sku_icon_left)
        mIvSkuIconRight = findViewById(R.id.iv_sku_icon_right)
        mTvSkuTitle = findViewById(R.id.tv_sku_title)
        mTvSkuSubtitle = findViewById(R.id.tv_sku_subtitle)
        mTvSkuTag = findViewById(R.id.tv_sku_tag)
        mIvSkuArrow = findViewById(R.id.iv_sku_arrow)
    }

    fun setData(parentCardData: WalletCardData, curData: WalletCardInfo?) {
        // Null input returns at once, so every view and curData keep whatever the previous bind
        // left.
        if (curData == null || curData.data == null) {
            return
        }
        this.curData = curData
        var icon: ImageView
        val tagColor: String
        // Only one icon slot is used: the other is hidden here, and the chosen one is shown or
        // hidden below depending on bgPicUrl.
        if (HomeItemTypeConfig.isBrazilClient()) {
            mIvSkuIconRight.visibility = View.GONE
            icon = mIvSkuIconLeft
            tagColor = "#00CCAA" //#00CCAA
        } else {
            mIvSkuIconLeft.visibility = View.GONE
            icon = mIvSkuIconRight
            tagColor = "#FFEADC" //#FFEADC
        }

        val data = curData.data!!
        if (data.bgPicUrl.isNullOrEmpty()) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            GlideUtils.with2load2into(icon.context, data.bgPicUrl, icon)
        }

        // The 8.5 dp value is both the tag radius and, when configTag reports a tag, the card
        // corner radius, so the tag and card corners match; otherwise the shared
        // HomeItemTypeConfig radius is used.
        val tagPaddingStart = dp2px(8.5f)
        val hasTag = CardUtilsV4.configTag(data.tag, mTvSkuTag, tagColor, radii = tagPaddingStart)
        background = CardUtilsV4.getCornerBg(Color.parseColor("#F7F9FA"), rightRadius = if (hasTag) tagPaddingStart else HomeItemTypeConfig.cornerRadius)
        mTvSkuTitle.text = data.title?.text?.text
        data.subTitle?.text?.bindTextView(mTvSkuSubtitle, null)

        this.bindBubble(
            curData.functionComponent?.bubbleEntry,
            "wallet-home-v4",
            arrowTopMargin = (-11f).dp2pxInt(),
            logData = CardUtilsV4.bubbleLogData
        )

        // The click setup gets both this entry and the parent card data; recording runs only after
        // every view is bound.
        CardUtilsV4.configSkuClick(this, curData, parentCardData)
        CardUtilsV4.notifyRecord(data)
    }

}
