/*
 * Renders a boleto order detail as a vertical share view. Every constructor ends by inflating a
 * content layout into this view and caching its child views. renderPageUI then fills the header
 * (status title, amount, status icon and an optional notice strip) and appends one section per
 * entry to the section container, with a dashed divider between sections. renderPageUI only adds
 * views and never removes any, so each call appends its sections after those from earlier calls.
 */
package com.didi.payment.utilities.v2.result

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.utilities.R
import com.didi.payment.utilities.v2.resp.BoletoOrderResultModel
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet_ui.getDrawable
import com.didi.payment.wallet_ui.visibilityOrGone
import com.didiglobal.driver.core.support.util.hook.AssitHookUtil

/**
 * - headerSection.title -> pix_order_status_tv（状态标题）
 * - amount + currencySymbol -> pix_order_amount_tv
 * - headerSection.subTitle/subTitleColor/subTitleBgColor -> tv_pixOrderDetailError（提示条）
 * - entryList -> 动态 section
 */
class BoletoOrderDetailShareView : LinearLayout {

    private lateinit var viewInflater: LayoutInflater
    lateinit var mRootView: View
    private lateinit var ivLogo: ImageView
    lateinit var tvPixOrderDetailError: TextView

    /**
     * Holds the same section_container_Ll view that sectionContainer later receives; renderPageUI
     * writes only through sectionContainer.
     */
    lateinit var itemsContainer: LinearLayout

    private lateinit var mainTitleTv: TextView
    private lateinit var titleDescTv: TextView

    private lateinit var statusImg: ImageView
    private lateinit var sectionContainer: LinearLayout

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other two constructors delegate here, so inflation and view lookup run for code-created
     * and XML-inflated instances alike.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        viewInflater = LayoutInflater.from(context)
        initConfig()
    }

    private fun initConfig() {
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this, so mRootView is this view itself and the background set below colors the whole
        // share view.
        mRootView = viewInflater.inflate(R.layout.boleto_orderdetail_content_lay, this)
        mRootView.setBackgroundColor(resources.getColor(com.pribeno.diff_base.R.color.pix_page_light_shade_bg))

        itemsContainer = mRootView.findViewById(R.id.section_container_Ll)

        ivLogo = mRootView.findViewById(R.id.orderdetail_99logo_img)
        // Forced visible whatever the layout declares, and then given one of two logos based on
        // the client check.
        ivLogo.visibility = View.VISIBLE
        // 99Pay 客户端使用专属 logo
        ivLogo.setImageDrawable(
            if (WalletCommonParamsUtil.is99PayClient()) {
                getDrawable(com.didi.payment.commonsdk.R.drawable.commonsdk_icon_99pay)
            } else {
                getDrawable(com.didi.payment.commonsdk.R.drawable.w_common_99logo)
            }
        )

        mainTitleTv = mRootView.findViewById(R.id.pix_order_status_tv)
        titleDescTv = mRootView.findViewById(R.id.pix_order_amount_tv)

        statusImg = mRootView.findViewById(R.id.order_status_icon_img)
        tvPixOrderDetailError = mRootView.findViewById(R.id.tv_pixOrderDetailError)
        sectionContainer = mRootView.findViewById(R.id.section_container_Ll)
    }

    /**
     * Relies on the view references cached by initConfig. The notice strip is touched only when
     * all of the header conditions hold; otherwise it keeps whatever state the layout gave it.
     */
    fun renderPageUI(orderDetai: BoletoOrderResultModel.OrderDetail) {

        // 支付方式为 2 且状态为 6 时，展示 headerSection 的 subtitle 提示条
        orderDetai.headerSection?.let { headerSection ->
            if (!headerSection.subTitle.isNullOrEmpty() && orderDetai.paymentType == 2 && orderDetai.boletoStatus == 6) {
                tvPixOrderDetailError.visibilityOrGone()
                tvPixOrderDetailError.background = GradientDrawable().apply {
                    cornerRadius = UIUtil.dp2pxF(20f)
                    // A parsed value of -1 is treated as no color, which leaves the rounded
                    // drawable with no fill set.
                    val bgColor = ColorsUtils.parseColor(orderDetai.headerSection?.subTitleBgColor)
                    if (bgColor != -1) {
                        AssitHookUtil.setColor(this, bgColor)
                    }
                }

                // The text color changes only for a non-empty value that does not parse to -1;
                // otherwise the layout's text color stays.
                if (!headerSection.subTitleColor.isNullOrEmpty()) {
                    val textColor = ColorsUtils.parseColor(orderDetai.headerSection?.subTitleColor)
                    if (textColor != -1) {
                        tvPixOrderDetailError.setTextColor(textColor)
                    }
                }

                tvPixOrderDetailError.text = orderDetai.headerSection?.subTitle
            }
        }

        // 标题与金额
        mainTitleTv.text = orderDetai.headerSection?.title

        // Both parts must be non-empty: a symbol "R$" with an amount "10,00" gives "R$10,00". If
        // either is missing, the text is left as it was.
        if (!orderDetai.amount.isNullOrEmpty() && !orderDetai.currencySymbol.isNullOrEmpty()) {
            titleDescTv.text = orderDetai.currencySymbol.toString() + orderDetai.amount.toString()
        }

        // 状态图：默认处理中图标，getStatusImg 有值时覆盖
        val defaultImg = com.didi.payment.wallet_cashier.R.drawable.wallet_transfer_icon_processing
        // The processing icon is set first, so a null result from getStatusImg still leaves a
        // valid icon in place.
        statusImg.setImageResource(defaultImg)
        titleDescTv.setTextColor(Color.BLACK)

        orderDetai.getStatusImg(orderDetai.boletoStatus)?.let { resId ->
            statusImg.setImageResource(resId)
        }

        val entryList = orderDetai.getEntryList()
        // The index is needed because it decides the first section's extra top padding and whether
        // a divider follows.
        for (i in entryList.indices) {
            val entry = entryList[i]

            val sectionTitleContainer = LinearLayout(context).apply {
                orientation = VERTICAL
                val padding = 0
                val paddingLR = UIUtil.dip2px(context, 20f)
                val paddingCenter = UIUtil.dip2px(context, 6f)
                // Only the first section gets 6dp of top padding. Every section gets 20dp left and
                // right, and 0 at the bottom.
                if (i == 0) {
                    setPadding(paddingLR, paddingCenter, paddingLR, padding)
                } else {
                    setPadding(paddingLR, padding, paddingLR, padding)
                }
            }

            val sectionTitleTv =
                viewInflater.inflate(R.layout.boleto_order_detail_section_title, null) as TextView
            sectionTitleTv.text = entry.title
            sectionTitleContainer.addView(sectionTitleTv)

            val orderDetailItems = entry.list
            for (orderDetailItem in orderDetailItems) {
                // Null items in the list are skipped rather than rendered as blank rows.
                if (orderDetailItem == null) {
                    continue
                }

                // showMode=1 的条目不在分享图中展示
                if (orderDetailItem.showMode == 1) {
                    continue
                }
                val itemView = viewInflater.inflate(R.layout.boleto_order_detail_item, null)
                val rightTv = itemView.findViewById<TextView>(R.id.right_value_tv)
                val leftKeyTv = itemView.findViewById<TextView>(R.id.left_key_tv)
                leftKeyTv.text = orderDetailItem.title
                rightTv.text = orderDetailItem.value

                // The value is first set as plain text and then bound again through the rich key
                // built from that same value.
                val richKey = orderDetailItem.getRichKey(orderDetailItem.value)
                richKey.bindTextView(rightTv, null)

                // 可选的背景色
                if (!orderDetailItem.bgColor.isNullOrEmpty()) {
                    val bgDrawable = GradientDrawable()
                    bgDrawable.cornerRadius = UIUtil.dp2pxF(20f)
                    // Unlike the header colors, this parsed color is applied without the -1 check.
                    AssitHookUtil.setColor(bgDrawable, ColorsUtils.parseColor(orderDetailItem.bgColor))
                    rightTv.background = bgDrawable
                }

                // throughValue 以删除线展示
                val attach = orderDetailItem.throughValue
                // Any non-null throughValue shows the sub view, even an empty one.
                if (attach != null) {
                    val sub = itemView.findViewById<TextView>(R.id.right_sub_tv)
                    sub.visibility = View.VISIBLE
                    // The strike-through flag is added to the existing paint flags.
                    sub.paintFlags = sub.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    sub.text = orderDetailItem.throughValue
                }

                sectionTitleContainer.addView(itemView)
            }
            sectionContainer.addView(sectionTitleContainer)

            // 区块之间插入虚线分割
            if (i < entryList.size - 1) {
                val params = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
                val margin = UIUtil.dip2px(context, 5f)
                params.bottomMargin = margin
                params.topMargin = margin
                // Passing sectionContainer as the parent with attachToRoot false builds the
                // divider's layout params from that parent without attaching it; it is added
                // explicitly below.
                val dot = LayoutInflater.from(context)
                    .inflate(
                        com.didi.payment.wallet_cashier.R.layout.wallet_boleto_history_dash_line_view,
                        sectionContainer,
                        false
                    )
                // Overrides the layout's padding with 20dp on the sides and 10dp on the top and
                // bottom.
                dot.setPadding(
                    UIUtil.dp2px(20f),
                    UIUtil.dp2px(10f),
                    UIUtil.dp2px(20f),
                    UIUtil.dp2px(10f)
                )
                // The line keeps the layout's own 1dp height; the params add the margins.
                params.height = dot.layoutParams.height
                sectionContainer.addView(dot, params)
            }
        }
    }
}
