/*
 * Shows a lucky-coupon content block made of a corner tag and a vertical list of lines. The
 * constructor inflates the layout and connects a LuckyContentAdapter to the RecyclerView. After
 * that, setData fills both parts from one popup-window response.
 */
package com.didi.payment.wallet.global.wallet.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.home.R
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp
import com.didi.payment.wallet.global.wallet.view.adapter.LuckyContentAdapter
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.gone
import com.didi.payment.wallet_ui.label.setLabelBg
import com.didi.payment.wallet_ui.text.WalletText
import com.didi.payment.wallet_ui.visible
import textcheck.TextChecker

class WalletLuckyCouponContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val mContentAdapter: LuckyContentAdapter

    private val mTvContentTag: WalletText
    private val mRvContent: RecyclerView

    /**
     * The layout must be inflated into this view first, or findViewById cannot find the tag and
     * list children.
     */
    init {
        LinearLayout.inflate(context, R.layout.lucky_coupon_content_view, this)
        mContentAdapter = LuckyContentAdapter()
        mTvContentTag = findViewById(R.id.tv_lucky_coupon_content_tag)
        mRvContent = findViewById(R.id.rv_lucky_coupon_content_lines)
        mRvContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mRvContent.adapter = mContentAdapter
    }

    /**
     * When data is null or its cornerText is blank, the tag is hidden. The list still receives
     * subTitleArea, which is null when data is null.
     */
    fun setData(data: WalletPopUpWindowResp.Data?) {
        mTvContentTag.apply {
            if (TextChecker.isNotBlank(data?.cornerText)) {
                text = data?.cornerText
                // The background colour is applied every time the tag is shown, together with its
                // text.
                setLabelBg(this, UiUtils.getColor(R.color.wallet_label_bg_color_13BF86))
                visible()
            } else {
                gone()
            }
        }
        mContentAdapter.updateData(data?.subTitleArea)
    }
}
