/*
 * Renders the wallet home header menu as a horizontal row of icons, each able to show a red dot.
 * setData shows or hides the row, then either installs a new adapter or updates the existing one
 * on the main thread. A tapped item either opens its link or shows a tips popup with its sub-menu,
 * and in both cases notifies the click listener. Items of the eye type are bound entirely by
 * HomeItemTypeConfig.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.payment.base.service.IFinAuthService
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.base.widget.click
import com.didi.payment.creditcard.api.R
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.HeadMenu
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.tips.WalletTips
import router.UrlRouter
import views.ViewUtils

class HomeMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private var mAdapter: HomeMenuAdapter? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Null or empty data hides the row but keeps the current adapter and its old list. The first
     * non-empty call creates and sets the adapter at once. Later calls swap the list and listener
     * inside a task posted to the main thread, so the change takes effect after this method
     * returns.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<HeadMenu>?, onMenuItemClickListener: OnMenuItemClickListener?) {

        if (data.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        var adapter = mAdapter
        if (adapter == null) {
            adapter = HomeMenuAdapter(data, onMenuItemClickListener)
            mAdapter = adapter
            setAdapter(adapter)
        } else {
            WalletExecutors.postToMain {
                adapter.headMenuList = data
                adapter.onMenuItemClickListener = onMenuItemClickListener
                adapter.notifyDataSetChanged()
            }
        }
    }


    private class HomeMenuAdapter(
        var headMenuList: List<HeadMenu>,
        var onMenuItemClickListener: OnMenuItemClickListener?
    ) : RecyclerView.Adapter<ItemHolder>() {

        private var walletTips: WalletTips? = null
        /**
         * Resolved lazily on first access and may be null. It is only asked whether the setting
         * item shows its red dot.
         */
        private val service: IFinAuthService? by lazy {
            com.didichuxing.foundation.spi.ServiceLoader.create(
                IFinAuthService::class.java
            ).getProvider()
        }

        /**
         * The popup is created once per adapter, anchored to the first icon that opens it. Later
         * calls reuse it without passing the new anchor. They replace its data and listener only
         * when its content builder is a HomeMenuTipsContentView.
         */
        private fun showMenuView(anchorView: View, subMenuInfo: List<HeadMenu>?) {
            val walletTips = walletTips
            if (walletTips == null) {
                val configBuilder = WalletTips.ConfigBuilder(
                    HomeMenuTipsContentView(subMenuInfo, onMenuItemClickListener)
                )
                configBuilder.setSafeCornerLength(UiUtils.intSize(28))
                configBuilder.tipArrowHeight = UiUtils.intSize(12)
                configBuilder.tipCorner = UiUtils.intSize(4)
                configBuilder.bgColor = Color.parseColor("#F53D3F46")
                this.walletTips = WalletTips.showTips(anchorView, configBuilder)
            } else {
                val contentViewBuilder = walletTips.contentViewBuilder
                if (contentViewBuilder is HomeMenuTipsContentView) {
                    contentViewBuilder.resetData(subMenuInfo, onMenuItemClickListener)
                }

            }
        }

        override fun getItemCount(): Int {
            return headMenuList.size
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            if (!(position < 0 || position >= headMenuList.size)) {
                val headMenu = headMenuList[position] ?: return
                val icon = holder.image
                // Eye-type items are bound by HomeItemTypeConfig, with the same icon passed twice.
                // They hide the red dot and return before the click setup below.
                if (headMenu.type == HomeItemTypeConfig.mxMenuEyeKey) {
                    holder.dot.visibility = View.GONE
                    HomeItemTypeConfig.configMenuEye(headMenu, icon, icon, null, null, onMenuItemClickListener)
                    return
                }

                // The dot shows only for the item whose buttonName is "setting", and only when the
                // service exists and returns true. A null service means no dot. The dot is set on
                // both branches because holders are recycled.
                if (headMenu.buttonName == "setting" && true == service?.showRedDot()) {
                    holder.dot.visibility = View.VISIBLE
                } else {
                    holder.dot.visibility = View.GONE
                }
                val subMenuInfo = headMenu.subMenuList
                GlideUtils.with2load2into(icon.context, headMenu.iconUrl, icon)
                // Items without a sub-menu route to linkUrl. Items with one open the popup
                // anchored at the tapped icon. Either way, the listener is notified after the
                // navigation or popup.
                if (subMenuInfo.isNullOrEmpty()) {
                    icon.click {
                        UrlRouter.build(headMenu.linkUrl).start(it.context)
                        onMenuItemClickListener?.onMenuItemClick(headMenu)
                    }
                } else {
                    icon.click {
                        showMenuView(it, subMenuInfo)
                        onMenuItemClickListener?.onMenuItemClick(headMenu)
                    }
                }
            }
        }

        /**
         * Builds each item in code: a FrameLayout root with a 20dp left margin. It holds a 21dp
         * square icon and, at the top end, a hidden red dot a third of that size. With integer
         * division, an item size of 63px gives a 21px dot.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val itemSize = UIUtil.dp2px(21f)
            val rootView = FrameLayout(parent.context)
            val marginLayoutParams = ViewGroup.MarginLayoutParams(itemSize, itemSize)
            marginLayoutParams.leftMargin = UIUtil.dp2px(20f)
            rootView.layoutParams=RecyclerView.LayoutParams(marginLayoutParams)
            val imageView = ImageView(parent.context)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.layoutParams = FrameLayout.LayoutParams(ViewGroup.MarginLayoutParams(itemSize, itemSize))
            val itemSizeQuarter = (itemSize/3)
            val dotImageView = ImageView(parent.context)
            val dotImageViewLayoutParams =
                FrameLayout.LayoutParams(ViewGroup.MarginLayoutParams(itemSizeQuarter, itemSizeQuarter))
            dotImageViewLayoutParams.gravity = Gravity.END
            dotImageView.layoutParams = dotImageViewLayoutParams
            ViewUtils.setDrawable(dotImageView, R.drawable.shape_red_point_ff4060)
            dotImageView.visibility = View.GONE
            // Children are added at the indices ItemHolder reads back with getChildAt. The image
            // must come first and the dot second, or the casts in ItemHolder would fail.
            rootView.addView(imageView, ItemHolder.VIEW_INDEX_IMAGE)
            rootView.addView(dotImageView, ItemHolder.VIEW_INDEX_RED_DOT)
            return ItemHolder(rootView)
        }
    }

    /**
     * Holds the two children of a root built by onCreateViewHolder, looked up by position rather
     * than by id.
     */
    private class ItemHolder(root: ViewGroup) : RecyclerView.ViewHolder(root) {
        val image: ImageView = root.getChildAt(VIEW_INDEX_IMAGE) as ImageView
        val dot: ImageView = root.getChildAt(VIEW_INDEX_RED_DOT) as ImageView

        companion object {
            const val VIEW_INDEX_IMAGE = 0
            const val VIEW_INDEX_RED_DOT = 1
        }
    }
}
