/*
 * Holds one banner cell. bindData sizes the rounded image to full width and a scaled height, sets
 * its corner radius, and then loads the URL into it through GlideUtils.
 */
package com.didi.payment.utilities.entrance

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.commonsdk.view.RoundedImageView
import com.didi.payment.utilities.R
import com.didi.payment.wallet_ui.UiUtils

class BannerHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val ivItem: RoundedImageView = itemView.findViewById(R.id.iv_banner_item)
    fun bindData(url: String) {

        // Layout params are rewritten on every bind, so recycled views get the same size again.
        val lp = ivItem.layoutParams
        lp.height = UiUtils.percentIntSize(174)
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        ivItem.layoutParams = lp
        ivItem.setCornerType(0)
        ivItem.setRectAdius(UiUtils.percentIntSize(20))

        GlideUtils.with2load2into(
            itemView.context,
            url,
            ivItem
        )

    }
}
