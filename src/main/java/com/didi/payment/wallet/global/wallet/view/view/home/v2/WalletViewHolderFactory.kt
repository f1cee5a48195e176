/*
 * Turns an integer view type into the wallet-home RecyclerView holder for that row, inflating the
 * row's layout against the given parent without attaching it. Types 1 to 10 each map to one holder
 * class and layout. Some holders also receive the listener passed in, which is handed over as is,
 * even when null. Any other type gets a holder wrapping a bare View, so a call always returns a
 * holder. The companion object keeps no state, so the method can be called for any parent at any
 * time.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.v2.holder.BannerImagTileViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v2.holder.BannerViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v2.holder.BottomIconHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v2.holder.ProtocolViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v2.holder.ThreeInLineViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v2.holder.TitleViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v2.holder.TopCardViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v2.holder.TopCardViewMxHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v2.holder.TwoInLineViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v2.holder.WalletHomeEmptyHolder

class WalletViewHolderFactory {
    companion object {
        /**
         * attachToRoot is false so the parent's layout params apply while RecyclerView adds the
         * view itself later; a view already attached to a parent would make RecyclerView throw.
         */
        private fun inflaterView(context: Context, group: ViewGroup, layoutRes: Int): View {
            return LayoutInflater.from(context).inflate(layoutRes, group, false)
        }

        /**
         * Only types 1, 2, 7 and 9 pass the listener on; the other holders are built without it.
         */
        fun findViewHolderByType(
            parent: ViewGroup,
            viewType: Int,
            listener: WalletHomeContract.V2Listener?
        ): RecyclerView.ViewHolder {
            // For example, viewType 3 builds TwoInLineViewHolder over item_home_two_in_line_view,
            // while viewType 0 or 11 falls to the else branch.
            return when (viewType) {
                // top card
                1 -> {
                    TopCardViewHolder(inflaterView(parent.context, parent, R.layout.item_home_top_card_view), listener)
                }

                // three in line
                2 -> {
                    ThreeInLineViewHolder(
                            inflaterView(parent.context, parent, R.layout.item_home_three_in_line_view),
                            listener
                    )
                }

                // two in line
                3 -> {
                    TwoInLineViewHolder(
                            inflaterView(parent.context, parent, R.layout.item_home_two_in_line_view),
                    )
                }

                // banner
                4 -> {
                    BannerViewHolder(
                            inflaterView(parent.context, parent, R.layout.item_home_banner_view)
                    )
                }

                // title
                5 -> {
                    TitleViewHolder(
                            inflaterView(parent.context, parent, R.layout.item_home_title_view)
                    )
                }

                // protocol
                6 -> {
                    ProtocolViewHolder(
                            inflaterView(parent.context, parent, R.layout.item_home_protocol)
                    )
                }
                // empty
                7 -> {
                    WalletHomeEmptyHolder(
                            inflaterView(parent.context, parent, R.layout.item_home_empty), listener
                    )
                }
                // bottom icon
                8 -> {
                    BottomIconHolder(
                            inflaterView(parent.context, parent, R.layout.item_home_bottom_icon)
                    )
                }

                // top card (MX)
                9 -> {
                    // Uses the same layout as type 1 but binds it with a different holder class.
                    TopCardViewMxHolder(inflaterView(parent.context, parent, R.layout.item_home_top_card_view), listener)
                }

                // banner with image title
                10 -> {
                    BannerImagTileViewHolder(
                            inflaterView(parent.context, parent, R.layout.item_home_banner_title_view)
                    )
                }

                else -> {
                    // An empty View with no layout, so an unknown type yields a row that shows
                    // nothing instead of an exception from this method.
                    object : RecyclerView.ViewHolder(View(parent.context)) {}
                }
            }
        }
    }
}
