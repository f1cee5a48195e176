/*
 * Shows a horizontally snapping carousel of top cards on the wallet home list. Binding puts a
 * nested item adapter into the inner RecyclerView and attaches the snap helper. It also adds a
 * scroll listener that sums horizontal scroll to fade the cards. When scrolling stops, the
 * listener tells the adapter whether the first card still reaches past the screen middle. A tap on
 * the layer scrolls to the second item.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.holder

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.contract.WalletHomeContract
import com.didi.payment.wallet.global.wallet.view.view.home.v2.WalletHomeHolderData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.Data

class TopCardViewMxHolder : TopCardVH {

    private val topCardViewHolder: TopCardViewMxItemHolder by lazy {
        // This is lazy so that the listener, which the second constructor sets after the first
        // constructor runs, is already in place when the adapter is first created during bind.
        TopCardViewMxItemHolder(lister)
    }

    private val snap = LinearSnapHelper()

    private var scrollListener: RecyclerView.OnScrollListener? = null

    private val rvTopCard: RecyclerView

    constructor(itemView: View) : super(itemView) {
        rvTopCard = itemView.findViewById(R.id.rv_topCardViewMx)
    }

    constructor(itemView: View, listener: WalletHomeContract.V2Listener?) : this(itemView) {
        lister = listener
    }


    override fun onCreateViewHolder(parent: ViewGroup) {
        rvTopCard.visibility = View.VISIBLE
    }

    fun getLayerPix(): Float {
        val metrics = Resources.getSystem().displayMetrics
        return (metrics.widthPixels * 0.85).toFloat()
    }

    fun getMiddle(): Int {
        val metrics = Resources.getSystem().displayMetrics
        return metrics.widthPixels / 2
    }

    override fun onBindViewHolder(info: WalletHomeHolderData<Data>) {
        rvTopCard.adapter = topCardViewHolder


        snap.attachToRecyclerView(rvTopCard)
        scrollListener?.let { rvTopCard.removeOnScrollListener(it) }
        rvTopCard.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            var lastX = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastX += dx
                // Fade the top card out as the list scrolls away from the start
                if (lastX > 0 && getLayerPix() > 0) {
                    // Alpha falls linearly over 85% of the screen width. On a 1000 px screen the
                    // layer width is 850, so after 425 px of scroll the alpha is 0.5.
                    topCardViewHolder.updateAlpha(1 - lastX / getLayerPix())
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.childCount > 0) {
                        recyclerView.getChildAt(0)?.let {
                            // Passes true when the first attached child's right edge is past the
                            // screen middle. For example, on a 1080 px screen the middle is 540,
                            // so a child ending at 700 px gives true.
                            topCardViewHolder.updateLayer(it.right > getMiddle())
                        }

                    }
                }


            }


        }.also { scrollListener = it })
        topCardViewHolder.addLayerOnClick {
            rvTopCard.smoothScrollToPosition(1)
        }
        topCardViewHolder.update(info.contentObj)
    }

    override val viewType: Int
        get() = 9
}
