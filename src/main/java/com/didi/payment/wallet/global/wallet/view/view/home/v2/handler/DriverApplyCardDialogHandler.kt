/*
 * Handles the wallet route that shows a drawer dialog in which a driver picks one of two card
 * offers, then opens the chosen card's link. handle takes the popup data. assembleDialog puts the
 * VIRTUAL card in the right slot and the other card in the left, builds two tappable card views,
 * and keeps the confirm button disabled until a card is tapped. ObjectRef holders let the click
 * lambdas share the selected card and the button-enable callback, which are only assigned later.
 * trackCK reports each close, card tap and confirm with the popup type and a position code.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.handler

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.c_2
import com.didi.drouter.router.i
import com.didi.drouter.router.j
import com.didi.drouter.router.m_2
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.UIUtil
import com.didi.payment.base.widget.click
import com.didi.payment.home.R
import com.didi.payment.wallet.global.model.resp.WalletPopUpWindowResp
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import kotlin.jvm.internal.Ref.ObjectRef
import router.UrlRouter

@Router (
        scheme = ".*",
        host = "one|wallet",
        path = "/ddw_driver_apply_card_dialog",
        interceptor = [WalletRouterInterceptor::class],
        hold = true
)
class DriverApplyCardDialogHandler : c_2 {

    // Set on each handle call and read by trackCK for the "type" value.
    var data : WalletPopUpWindowResp.Data? = null
    // Assigned at the end of assembleDialog. The close and confirm listeners dismiss through it,
    // so they act on the most recently built dialog.
    var dialog : WalletDialog? = null

    override fun handle(request: i, result: j) {
        val context: Context? = request.v()
        data = request.i("dialog") as? WalletPopUpWindowResp.Data
        // Nothing is shown unless the popup data is present and the context is an Activity.
        if(data != null && context != null && context is Activity) {
            val dialog = assembleDialog(context, data!!)
            dialog.show()
            m_2.a(request)
        }
    }

    private fun assembleDialog(context: Context, data: WalletPopUpWindowResp.Data) :  WalletDialog {
        // The lambdas below capture these holders and read or reassign their contents after the
        // lambdas are created.
        val leftRef: ObjectRef<WalletPopUpWindowResp.DriverCardInfo?> = ObjectRef()
        val rightRef = ObjectRef<WalletPopUpWindowResp.DriverCardInfo?>()
        val selectedRef = ObjectRef<WalletPopUpWindowResp.DriverCardInfo?>()

        // A VIRTUAL card fills the right slot and any other type fills the left. When several
        // cards share a slot, the last one in the list wins. A missing list leaves both slots
        // empty.
        data.extraInfo?.driverCardList?.forEachIndexed { index, info ->
            if(info.cardType == "VIRTUAL") rightRef.element = info
            else leftRef.element = info
        }

        // Assigned only after builder.build, because the button it toggles exists only then. The
        // safe call in the click handlers covers the case where it is still empty.
        val enableRef = ObjectRef<((Boolean) -> Unit)?>()

        val builder = WalletDrawerContent.Builder()
        builder.setTitle(data.title)
        builder.setContent(data.subTitle)
        builder.setTopImageUrl(data.pictureUrl)
        builder.setInsertViewBuilder {
            val parent = LinearLayout(it)
            parent.orientation = LinearLayout.HORIZONTAL
            parent.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            parent.setPadding(UIUtil.dp2px(16f), UIUtil.dp2px(16f), UIUtil.dp2px(16f), 0)

            // Both card views come from the same layout, so left and right differ only in the
            // DriverCardInfo bound to them.
            val tempLeftRef = LayoutInflater.from(it).inflate(R.layout.item_driver_apply_card_view, null) as? LinearLayout
            val tempRightRef = LayoutInflater.from(it).inflate(R.layout.item_driver_apply_card_view, null) as? LinearLayout
            GlideUtils.with2load2into(context, leftRef.element?.icon, tempLeftRef?.findViewById<ImageView>(R.id.view_icon))
            tempLeftRef?.findViewById<TextView>(R.id.view_title)?.apply { text = leftRef.element?.title }
            tempLeftRef?.findViewById<TextView>(R.id.view_subtitle)?.apply { text = leftRef.element?.subTitle }

            // 添加点击事件
            // Each card's tap is a DriverApplyCardClickFunction holding the other card (see
            // selectCard).
            tempLeftRef?.let{left ->
                tempRightRef?.let{ right ->
                    val pickLeft = DriverApplyCardClickFunction(right, enableRef, selectedRef, leftRef, this)
                    left.click { view -> pickLeft(view) }
                }
            }

            GlideUtils.with2load2into(context, rightRef.element?.icon, tempRightRef?.findViewById<ImageView>(R.id.view_icon))
            tempRightRef?.findViewById<TextView>(R.id.view_title)?.apply { text = rightRef.element?.title }
            tempRightRef?.findViewById<TextView>(R.id.view_subtitle)?.apply { text = rightRef.element?.subTitle }

            // 添加点击事件
            tempRightRef?.let{right ->
                tempLeftRef?.let{ left ->
                    val pickRight = DriverApplyCardClickFunction(left, enableRef, selectedRef, rightRef, this)
                    right.click { view -> pickRight(view) }
                }
            }

            // Zero width with weight 1 splits the row evenly between the two cards, with the 12dp
            // spacer between them.
            val cardParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            parent.addView(tempLeftRef, cardParams)
            // add space between card
            val space = View(it)
            space.layoutParams = ViewGroup.LayoutParams(UIUtil.dp2px(12f), ViewGroup.LayoutParams.MATCH_PARENT)
            parent.addView(space)
            parent.addView(tempRightRef, cardParams)

            parent
        }
        builder.setShowClose(true)
        builder.setCloseClickListener {
            dialog?.dismiss()
            trackCK(0)
        }
        builder.setFirstBtnText(data.buttonText)
        builder.setFirstClickListener {
            // If no card is selected or the selected card has no linkUrl, confirm only dismisses
            // the dialog and tracks the tap.
            selectedRef.element?.linkUrl?.let{ url ->
                UrlRouter.parse(url).open(context)
            }
            dialog?.dismiss()
            trackCK(3)
        }
        val tempBindCardV = builder.build(context)

        // Title padding, content margins and content text colour are set on the built view's
        // fields after build.
        tempBindCardV.mScrollTvTitle.setPadding(UIUtil.dp2px(16f), UIUtil.dp2px(30f), UIUtil.dp2px(16f), 0)
        val params = (tempBindCardV.mTvContent.layoutParams as LinearLayout.LayoutParams).apply {
            leftMargin = UIUtil.dp2px(16f)
            rightMargin = UIUtil.dp2px(16f)
        }
        tempBindCardV.mTvContent.layoutParams = params
        tempBindCardV.mTvContent.setTextColor(Color.parseColor("#666666"))

        // Starts disabled so that confirm cannot fire before a card is chosen.
        tempBindCardV.mTvBtnVerticalFirst.isEnabled = false
        enableRef.element = { isEnable ->
            tempBindCardV.mTvBtnVerticalFirst.isEnabled = isEnable
        }

        val walletDialog = WalletDialog.createDrawer(context)
        walletDialog.setContentView(tempBindCardV)
        dialog = walletDialog
        return walletDialog
    }

    companion object {
        /**
         * A card's tap: [other] (the other card) is deselected first, so at most one card is
         * selected at a time; the tapped card is selected, confirm is enabled through [enableRef]
         * and [cardRef]'s card becomes the choice in [selectedRef]. Position 2 marks the left card
         * (first in the row), 1 the right card, 0 close and 3 confirm.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun selectCard(other: LinearLayout, enableRef: ObjectRef<*>, selectedRef: ObjectRef<*>,
                       cardRef: ObjectRef<*>, handler: DriverApplyCardDialogHandler, view: View) {
            if (other.isSelected) { other.isSelected = false }
            view.isSelected = true
            (enableRef.element as? (Boolean) -> Unit)?.invoke(true)
            (selectedRef as ObjectRef<Any?>).element = cardRef.element

            handler.trackCK(if ((view.parent as? ViewGroup)?.indexOfChild(view) == 0) 2 else 1)
        }
    }

    // The type is sent as null when data or its type is missing.
    fun trackCK(position : Int){
        val params = mapOf("type" to data?.type?.toString(),
                "position" to position.toString())
        FinOmegaSDK.trackEvent("fin_common_popup_ck", params)
    }
}
