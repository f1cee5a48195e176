/*
 * Renders a dismissible bulletin card on the wallet home list from a CardInfo whose data holds
 * JSON. needShow decides, from the region info and the last dismissed id saved in HomeSpUtilV4,
 * whether the card should appear at all. onBindCardData parses the JSON into a
 * BulletinBoardSection, fills and colours the title, routes to linkUrl on tap when one is given,
 * and wires the close control. Closing saves the bulletin id and removes the item from the
 * adapter, so needShow returns false for that id until a different id arrives.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.bulletin

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeItemViewHolder
import com.didi.payment.wallet.global.wallet.view.view.home.common.HomeScrollContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.BulletinBoardSection
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeSpUtilV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.getStringByKey
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeBinderV4
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.HomeItemTypeConfig
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.CardInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.resp.RegionInfo
import com.didi.payment.wallet_ui.configTintColor
import com.didi.payment.wallet_ui.dp2pxInt
import router.UrlRouter

class BulletinBoardBinderV4 : HomeBinderV4<CardInfo>() {

    companion object {
        /**
         * Looks only at the first entry of type "bulletinBoardCard". It returns true when that
         * entry's title is non-empty and either no id was saved or the saved id differs. Example:
         * saved "7" with incoming "7" gives false, and incoming "8" gives true. Null info, no
         * matching entry or null data all give false.
         */
        fun needShow(info: RegionInfo?): Boolean {
            var boolean = false
            info?.info?.find { it?.type == "bulletinBoardCard" }?.data?.let {
                val title = it.getStringByKey("title")
                val id = it.getStringByKey("id")
                // 标题空时不显示 或者 已经关闭时
                if (!TextUtils.isEmpty(title)) {
                    var lastId = HomeSpUtilV4.getBulletinBoardId()
                    if (TextUtils.isEmpty(lastId) || lastId != id) {
                        boolean = true
                    }
                }
            }
            return boolean
        }
    }

    override fun getItemTopMargin(): Int {
        return 0
    }

    override fun getItemBottomMargin(): Int {
        // The card has no top gap and a 10dp gap below it.
        return dp2pxInt(10f)
    }

    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.wallet_v_home_bulletin, parent, false)
        // Uses #33FFFFFF when isBrazilClient is true and #14FF4060 otherwise, applied as a
        // rounded-corner background.
        val color = if (HomeItemTypeConfig.isBrazilClient()) "#33FFFFFF" else "#14FF4060"
        view.background = ContentItemHolderFactory.getCornerBg(Color.parseColor(color))
        return view
    }

    override fun onExposure(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>) {
        HomeV4TracerManager.trackHomePublicMsgSW()
    }

    override fun transCardInfo(info: CardInfo?): CardInfo? {
        // Data passes through unchanged, and parsing is deferred to bind time.
        return info
    }

    override fun onBindCardData(holder: HomeItemViewHolder<CardInfo, HomeScrollContentAdapter<CardInfo>>, info: CardInfo?, position: Int, adapter: HomeScrollContentAdapter<CardInfo>) {
        // Null data or JSON that Gson rejects makes the bind return early, so the recycled view
        // keeps its earlier content.
        val bulletinSection = info?.data?.let {
            try {
                GsonKtx.gson.fromJson(it, BulletinBoardSection::class.java)
            } catch (e: Exception) {
                null
            }
        } as? BulletinBoardSection ?: return
        // Color.BLACK is the default passed to parseColor, and the result tints both the title and
        // the close icon.
        val color = ColorsUtils.parseColor(bulletinSection.color, Color.BLACK)
        (holder.getView(R.id.tv_title) as? TextView)?.apply {
            this.text = bulletinSection.title
            this.setTextColor(color)
            if (TextUtils.isEmpty(bulletinSection.linkUrl)) {
                //移除点击事件
                this.setOnClickListener(null)
            } else {
                this.click {
                    UrlRouter.host(bulletinSection.linkUrl).open(it.context, RouterKtx.WalletRouterCallBack())
                }
            }
        }
        val ivClose = holder.getView(R.id.iv_close) as? ImageView
        ivClose.configTintColor(com.didi.payment.wallet.R.drawable.ic_home_public_notice_close, color)
        holder.setOnClick(R.id.v_close) {
            // The id is saved before the item is removed, so the next needShow check hides this
            // same bulletin.
            HomeSpUtilV4.saveBulletinBoardId(bulletinSection.id)
            HomeV4TracerManager.trackHomePublicMsgClose()
            // The index removed is the position captured when this holder was bound.
            adapter.removeItemAt(position)
        }
    }
}
