/*
 * Shows one label row of an optional prefix icon, a text and an optional suffix icon, all taken
 * from a TextInfo, and can open a link on tap. bindData hides the whole row when info is null.
 * Otherwise each icon is shown and loaded through GlideUtils only when its URL is non-empty. The
 * text is set in medium weight when at least one icon is present and in regular weight otherwise,
 * then filled by CardUtilsV4.configTitle. A tap is handled only when linkUrl is non-empty; it
 * reports tracking with the parent card and then routes to the link.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4.content.balance.sofi

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.click
import com.didi.payment.commonsdk.exts.RouterKtx
import com.didi.payment.home.R
import com.didi.payment.wallet.global.wallet.view.view.home.v3.content.card.TextInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v4.HomeV4TracerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v4.content.CardUtilsV4
import com.didi.payment.wallet_ui.text.WalletText
import router.UrlRouter

class SofiAmountLabel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the inflation
     * here must come before the findViewById fields below or they would fail to find their
     * children.
     */
    init {
        inflate(context, R.layout.wallet_v_home_balance_sofi_label_item, this)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
    }

    /**
     * The three children come from the layout inflated above, and bindData switches each one
     * between shown and gone.
     */
    private val ivPrefixLabel: ImageView = findViewById(R.id.iv_sofi_prefix_label)
    private val tvLabel: WalletText = findViewById(R.id.tv_sofi_label)

    private val ivSuffixLabel: ImageView = findViewById(R.id.iv_sofi_suffix_label)

    fun bindData(parentCardData: SofiCardData, info: TextInfo?) {
        if (info == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Labels with an icon use the medium text weight
        var hasDynamic = false
        if (!info.prefixIconUrl.isNullOrEmpty()) {
            ivPrefixLabel.visibility = VISIBLE
            GlideUtils.with2load2into(
                ivPrefixLabel.context,
                info.prefixIconUrl,
                ivPrefixLabel
            )
            hasDynamic = true
        } else {
            ivPrefixLabel.visibility = GONE
        }
        if (!info.suffixIconUrl.isNullOrEmpty()) {
            ivSuffixLabel.visibility = VISIBLE
            GlideUtils.with2load2into(
                ivSuffixLabel.context,
                info.suffixIconUrl,
                ivSuffixLabel
            )
            hasDynamic = true
        } else {
            ivSuffixLabel.visibility = GONE
        }
        if (hasDynamic) {
            tvLabel.setMedium()
        } else {
            tvLabel.setRegular()
        }
        CardUtilsV4.configTitle(info, tvLabel, true)
        // With no link, both the listener and clickability are cleared so a label that is bound
        // again cannot keep an earlier link's handler.
        if (info.linkUrl.isNullOrEmpty()) {
            setOnClickListener(null)
            isClickable = false
        } else {
            isClickable = true
            // The handler uses the parentCardData and info from this bind call, so binding again
            // replaces both the tracked data and the target.
            click {
                HomeV4TracerManager.trackSofiBalanceCk(2, parentCardData, info.logData)
                UrlRouter.host(info.linkUrl)
                    .start(context, RouterKtx.WalletRouterCallBack())
            }
        }
    }

    /**
     * Gives callers the inner text view so they can style or measure it after bindData.
     */
    fun getTextView() = tvLabel
}
