/*
 * Shows a dismissible bulletin row in the wallet home content list. getContentView builds and
 * styles the row once per view. onBindData parses the item's JSON into a BulletinBoardSection on
 * every bind, then fills in the title, color, link and close action. Closing saves the section id
 * under "wallet_home_public_msg_v3" and removes the row. needShow reads that same key, so a closed
 * bulletin stays hidden until an item with a different id arrives.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.content.bulletin

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didi.payment.base.utils.ktx.GsonKtx
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.utils.ColorsUtils
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.BulletinBoardSection
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeSpUtil
import com.didi.payment.wallet.global.wallet.view.view.home.v3.save
import com.didi.payment.wallet.global.wallet.view.view.home.v3.HomeV3TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.ContentItemHolderFactory
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HolderBinder
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.HomeContentAdapter
import com.didi.payment.wallet.global.wallet.view.view.home.v3.resp.ItemInfo
import com.didi.payment.wallet_ui.configTintColor
import com.google.gson.JsonElement

import router.UrlRouter

class BulletinBoardHolderBinder : HolderBinder() {

    override fun getType(): String = "bulletinBoard"

    override fun getItemTopMargin(): Int {
        return 0
    }

    /**
     * Rows get 16dp of space below them and none above.
     */
    override fun getItemBottomMargin(): Int = UIUtil.dp2px(16f)

    /**
     * Styling depends on isBrazilClient(). When it returns true, the row gets 6.5dp vertical
     * padding, 14dp text and a 15f corner. Otherwise it gets 8dp padding, 12dp text and
     * getCornerBg's default corner.
     */
    override fun getContentView(parent: ViewGroup, viewType: Int, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.wallet_v_home_bulletin, parent, false)

        val tvTitle = view?.findViewById<TextView>(R.id.tv_title)
        val bg: GradientDrawable?
        if (WalletCommonParamsUtil.isBrazilClient()) {
            //vertical padding
            val padding = UIUtil.dp2px(6.5f)
            view.setPadding(0, padding, 0, padding)
            tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            bg = ContentItemHolderFactory.getCornerBg(Color.parseColor("#66FFFFFF"), 15f)
        } else {
            //vertical padding
            val padding = UIUtil.dp2px(8f)
            view.setPadding(0, padding, 0, padding)
            tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            bg = ContentItemHolderFactory.getCornerBg(Color.parseColor("#80FFFFFF"))
        }
        view.setBackground(bg)
        return view
    }

    override fun onBindData(
        holder: ContentItemHolder,
        element: JsonElement?,
        position: Int,
        adapter: HomeContentAdapter
    ) {

        // A null element or a parse failure returns before any view is touched, so a reused holder
        // keeps whatever the last bind set.
        val data = element?.let {
            try {
                GsonKtx.gson.fromJson(it, BulletinBoardSection::class.java)
            } catch (e: Exception) {
                null
            }
        } ?: return
        // One color drives both the title text and the close-icon tint, so they always match.
        val textColor = ColorsUtils.parseColor(data.color, Color.BLACK)

        (holder.getView(R.id.tv_title) as? TextView)?.let {
            it.text = data.title
            it.setTextColor(textColor)
            // The listener is cleared on purpose: a reused holder once bound to a linked bulletin
            // would otherwise still open the old URL.
            if (data.linkUrl.isNullOrEmpty()) {
                it.setOnClickListener(null)
            } else {
                it.click { view ->
                    UrlRouter.route(data.linkUrl).open(view.context)
                }
            }
        }
        holder.getView(R.id.iv_close).apply {
            configTintColor(
                this as? ImageView,
                com.didi.payment.wallet.R.drawable.ic_home_public_notice_close,
                textColor
            )
        }
        // The tap target is v_close, not the tinted iv_close icon.
        holder.setOnClick(R.id.v_close) {
            // Only one id is kept, so each close overwrites the last. For example, closing "a" and
            // then "b" leaves "b" stored, and a later item with id "a" would show again.
            HomeSpUtil.editor().save("wallet_home_public_msg_v3", data.id)?.commit()
            HomeV3TracerManager.trackHomePublicMsgClose()
            // Uses the position captured at bind time, not a position looked up when the tap
            // happens.
            adapter.removeItemAt(position)
        }
    }

    override fun onExposure(holder: ContentItemHolder) {
        HomeV3TracerManager.trackHomePublicMsgSW()
    }


    companion object {

        /**
         * Returns true only if the data parses, the title is not empty, and no id is stored or the
         * stored id differs. For example, with "a" stored, id "a" gives false and id "b" gives
         * true.
         */
        fun needShow(contentItem: ItemInfo?): Boolean {
            val data = contentItem?.data?.let {
                try {
                    GsonKtx.gson.fromJson(it, BulletinBoardSection::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            if (data == null) return false
            val hasClose =
                HomeSpUtil.getString("wallet_home_public_msg_v3")
            // takeIf yields null when the check fails, so the null comparison becomes the Boolean
            // result.
            return data.title
                ?.takeIf { it.isNotEmpty() && (hasClose.isNullOrEmpty() || hasClose != data.id) } != null
        }
    }

}
