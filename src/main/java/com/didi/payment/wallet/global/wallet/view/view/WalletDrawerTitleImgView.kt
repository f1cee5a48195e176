/*
 * Draws the header of a wallet drawer pop-up: a title, a picture loaded from a URL and a close
 * button. The constructor inflates the layout and keeps the three child views, after which setData
 * fills them from one pop-up response and setCloseClickListener wires the close button, in either
 * order.
 */
package com.didi.payment.wallet.global.wallet.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp
import com.didi.payment.wallet_ui.text.WalletText

class WalletDrawerTitleImgView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val mTvTitle: WalletText
    private val mIvTitlePic: ImageView
    private val mIvBtnClose: ImageView

    init {
        val view  = inflate(getContext(), R.layout.fin_title_image_view, this)

        mTvTitle = view.findViewById(R.id.tv_fin_title)
        mIvTitlePic =  view.findViewById(R.id.iv_fin_image)
        mIvBtnClose =  view.findViewById(R.id.iv_btn_close)

    }

    fun setCloseClickListener(listener: OnClickListener?) {
            // Clicks are only forwarded while the close button is visible
            mIvBtnClose.click {
                if (it.visibility == VISIBLE && listener != null) {
                    listener.onClick(it)
                }
            }
    }

    fun setData(data: WalletPopUpWindowResp.Data?) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, and a null data hides
        // it.
        mIvBtnClose.visibility = if (data?.hasClose == true) VISIBLE else INVISIBLE
        // A non-blank plain title wins, otherwise the rich title is used, and with neither the
        // title becomes an empty string.
        if(!data?.title.isNullOrBlank()){
            data?.title?.apply { mTvTitle.text = this }
        }else{
            mTvTitle.text = data?.titleRichText?.getCharSequenceText(null) ?: ""
        }
         GlideUtils.with2load2into(
            mIvTitlePic.context,
            data?.pictureUrl,
            mIvTitlePic
        )
    }

}
