/*
 * Builds a TextView from protocol info, making title ranges into colored clickable links. Each
 * link span notifies an optional listener with its URL, then opens that URL through the router.
 */
package com.didi.payment.wallet_ui

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.didi.payment.commonsdk.exts.RouterKtx
import router.UrlRouter

object KycUiUtils {

    class CustomClickableSpan(
        private val context: Context,
        private val textColor: Int,
        private val urlLink: String?,
        private val listener: ClickTermListener?
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // A span without a URL ignores taps, so the listener is never called with null from
            // here.
            urlLink ?: return
            listener?.click(urlLink)
            UrlRouter.parse(urlLink).open(context, RouterKtx.WalletRouterCallBack())
        }

        /**
         * Keeps the default link styling, then overrides the color and removes the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = textColor
            ds.isUnderlineText = false
        }
    }

    fun showRichView(
        context: Context?,
        view: TextView?,
        info: ProtocolInfo?,
        listener: ClickTermListener?
    ) {
        context ?: return
        view ?: return
        info ?: return

        // The view is made visible before posAndLinks is checked, so a null list returns with the
        // view shown but its text unchanged.
        view.visibility = View.VISIBLE

        val value = SpannableString(info.title ?: "")
        val posAndLinks = info.posAndLinks ?: return
        posAndLinks.forEach { link ->
            if ((link.end ?: 0) > (info.title?.length ?: 0)) {
                // A link ending past the title is skipped; the remaining links are still applied.
                return@forEach
            }
            val span =
                CustomClickableSpan(context, Color.parseColor("#FF8040"), link.linkUrl, listener)
            // A missing start or end becomes 0; when both are missing, the span is empty.
            value.setSpan(span, link.start ?: 0, link.end ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = value
        view.setBackgroundColor(Color.parseColor("#00000000"))
        // ClickableSpan only receives taps when the TextView uses a link movement method.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

}
