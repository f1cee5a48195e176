/*
 * Shows one key/value row of a wallet drawer pop-up as two texts side by side. The constructor
 * inflates the row layout into this horizontal LinearLayout and keeps both text views, which
 * setData later fills from one rich-text entry.
 */
package com.didi.payment.wallet.global.wallet.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.didi.payment.home.R
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp
import com.didi.payment.wallet_ui.text.WalletText

class WalletDrawerHorizontalDoubleTV @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val mTvLeft: WalletText
    private val mTvRight: WalletText

    init {
        orientation = HORIZONTAL
        val view  = inflate(getContext(), R.layout.fin_horizontal_double_text_view, this)

        mTvLeft = view.findViewById(R.id.tv_fin_left)
        mTvRight = view.findViewById(R.id.tv_fin_right)
    }

    fun setData(text: WalletPopUpWindowResp.EntryRichText?) {
        // A null entry, or a null key or value, sets null text and so blanks that side instead of
        // keeping the old text.
        mTvLeft.text = text?.key?.getCharSequenceText(null)
        mTvRight.text = text?.value?.getCharSequenceText(null)
    }

}
