/*
 * Section header for the V4 home content. The constructor inflates a layout into this
 * ConstraintLayout and caches the title, arrow, more-text and right-side views. setData then fills
 * or hides those views from a RegionInfo. It returns the right-side view only when the entrance
 * part is visible, so a null result means no entrance is shown.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.RegionInfo
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.base.R as BaseR

class CommonTitleV4 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mTvRegionTitle: TextView
    private val mIvRegionArrow: ImageView
    private val mTvRegionMore: TextView
    private val mVRegionRight: View

    init {
        View.inflate(context, R.layout.wallet_v_home_common_title_v4, this)

        mTvRegionTitle = findViewById(R.id.tv_region_title)
        mIvRegionArrow = findViewById(R.id.iv_region_arrow)
        mTvRegionMore = findViewById(R.id.tv_region_more)
        mVRegionRight = findViewById(R.id.v_region_right)
    }

    /**
     * skipEntrance hides the entrance even when the region supplies one with text.
     */
    fun setData(info: RegionInfo?, skipEntrance: Boolean = false): View? {
        if (info == null) {
            // A null region hides the whole header, and the caller gets null back.
            visibility = GONE
            return null
        }

        visibility = VISIBLE
        // The title and the entrance are decided separately, so the header may show only the
        // entrance, only the title, or both.
        if (info.regionTitle.isNullOrEmpty()) {
            mTvRegionTitle.visibility = GONE
        } else {
            mTvRegionTitle.visibility = VISIBLE
            mTvRegionTitle.text = info.regionTitle
        }
        val entrance = info.entrance
        // An entrance counts as present only when its nested text is non-empty. A null entrance,
        // null text or empty string hides the arrow, the more-text and the right-side view
        // together.
        if (skipEntrance || entrance?.text?.text.isNullOrEmpty()) {
            mTvRegionMore.visibility = GONE
            mIvRegionArrow.visibility = GONE
            mVRegionRight.visibility = GONE
            return null
        } else {
            mIvRegionArrow.visibility = VISIBLE
            mTvRegionMore.visibility = VISIBLE
            mVRegionRight.visibility = VISIBLE
            // The arrow drawable is tinted in code with a fixed color each time the entrance is
            // shown.
            mIvRegionArrow.setImageDrawable(UiUtils.getTintDrawable(mIvRegionArrow.context, BaseR.drawable.wallet_icon_arrow_right, Color.parseColor("#858B9C")))
            entrance?.text?.bindTextView(mTvRegionMore, null)
            return mVRegionRight
        }
    }
}
