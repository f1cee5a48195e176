/*
 * Caches the views of one penalty list row, so a RecyclerView adapter can bind the title,
 * subtitle, status and image without repeated lookups.
 */
package com.didi.payment.wallet.global.wallet.penalty.account

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.home.R
import com.didi.payment.wallet_ui.text.WalletText

class PenaltyListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup runs once at construction, and a layout missing one of these ids makes
     * construction throw.
     */
    var itemTitleView: WalletText = itemView.findViewById(R.id.item_title_view)
    var itemSubTitleView: WalletText = itemView.findViewById(R.id.item_subtitle_view)
    var goAdditionalBtn: ImageView = itemView.findViewById(R.id.go_additional_btn)
    var itemStatusView: WalletText = itemView.findViewById(R.id.item_status_view)

}
