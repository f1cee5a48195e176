/*
 * Binds a resource banner: title and description colored from the resource's color hint, a rounded
 * banner image, and a click handler. After FreezeInterceptor lets a click through, the handler
 * either starts the prepaid card apply flow or opens the link with UrlRouter. The prepaid branch
 * is chosen when the link contains "/prepayCard_banner". Both branches then record a banner click
 * and pass the activity id to FinExtAttrBiz. Views are found once at construction and reused
 * across binds.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.holder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.router.Result
import com.didi.drouter.router.RouterCallback
import com.didi.payment.base.event.WalletRefreshDataEvent
import com.didi.payment.base.tracker.FinExtAttrBiz
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.home.R
import com.didi.payment.wallet.global.prepaidcard.PrepaidCardManager
import com.didi.payment.wallet.global.prepaidcard.PrepaidSource
import com.didi.payment.wallet.global.prepaidcard.PrepaidTrackerManager
import com.didi.payment.wallet.global.wallet.view.view.home.v2.WalletHomeHolderData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.ResourceStateData
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.FreezeInterceptor
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeTrackerManager
import org.greenrobot.eventbus.EventBus
import router.UrlRouter

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IHomeViewHolder<ResourceStateData> {

    private val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)

    private val tvDesc = itemView.findViewById<TextView>(R.id.tv_desc)

    private val ivBanner = itemView.findViewById<ImageView>(R.id.iv_banner)

    override val viewType: Int get() = 4

    override fun onCreateViewHolder(parent: ViewGroup) {
    }

    override fun onBindViewHolder(info: WalletHomeHolderData<ResourceStateData>) {
        // When contentObj is null, nothing is rebound, so the previous text, colors, image and
        // click listener remain.
        info.contentObj?.let { resource ->
            tvTitle.text = resource.title
            tvDesc.text = resource.subTitle

            // "dark" maps to the white color resource. "light", null and any unknown value map to
            // black, so the else branch also serves as the default.
            val colorRes = when (resource.color) {
                "dark" -> com.didi.payment.base.core.R.color.wallet_color_FFFFFF
                "light" -> com.didi.payment.base.core.R.color.wallet_color_000000
                else -> com.didi.payment.base.core.R.color.wallet_color_000000
            }
            val textColor = ContextCompat.getColor(itemView.context, colorRes)
            tvTitle.setTextColor(textColor)
            tvDesc.setTextColor(textColor)


            // Only a non-null image is loaded, with corner value 15. A null image leaves ivBanner
            // showing whatever it had.
            if (resource.image != null) {
                GlideUtils.loadRoundImage(itemView.context, resource.image!!, 15, ivBanner)
            }
            // The whole item is the click target. Each bind installs a new listener holding the
            // current resource.
            itemView.setOnClickListener(object : DoubleCheckOnClickListener() {
                override fun doClick(view: View) {
                    // The block below is the callback handed to FreezeInterceptor.onInterceptor
                    // with 2, so whether and when it runs is decided there.
                    FreezeInterceptor.onInterceptor(itemView.context, 2) {
                        // A null link gives null here, fails the == true check and falls through
                        // to the UrlRouter branch.
                        if (resource.link?.contains("/prepayCard_banner") == true) {
                            // restarts the apply flow with the same callback while the result is 3
                            val listener = object : RouterCallback {
                                override fun onResult(result: Result) {
                                    if (result.e("result") == 3) {
                                        // The callback passes this because a local val cannot
                                        // refer to itself inside its own initializer, and this is
                                        // the same object as listener.
                                        PrepaidCardManager.start(itemView.context, PrepaidSource.HOME_BANNER.value, "apply", WalletHomeTrackerManager.getStatus(), listener = this)
                                    }
                                }
                            }
                            PrepaidCardManager.start(itemView.context, PrepaidSource.HOME_BANNER.value, "apply", WalletHomeTrackerManager.getStatus(), listener = listener)
                            // The apply click is tracked once per banner tap, not again for
                            // restarts triggered from the callback.
                            PrepaidTrackerManager.trackCardPrepaidApply(WalletHomeTrackerManager.getPrepaidType(), "fin_prepaidcard_cardbanner_ck")
                        } else {
                            // No router callback is passed, so the refresh event below is posted
                            // right after open is called, without waiting for any outcome.
                            UrlRouter.parse(resource.link).open(itemView.context)
                            // 协议处理后刷新
                            EventBus.getDefault().post(WalletRefreshDataEvent())
                        }
                        // Runs for both branches, after the prepaid flow or the link has been
                        // started, and records the full resource.
                        WalletHomeTrackerManager.trackFinBannerCK(resource)
                        // 更新activity id
                        FinExtAttrBiz.updateActId2FinGlobalAttrs(resource.activityId)
                    }
                }
            })
        }
    }
}
