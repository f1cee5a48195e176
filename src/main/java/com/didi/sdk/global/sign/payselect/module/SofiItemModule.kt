/*
 * Renders the pay-method row that GroupModuleManager creates for channel 219. After the base
 * binding it picks a check icon by style. Then, at most once per process and only if TipUtils
 * allows it, it waits for the icon to be laid out before loading a logo into it. A one-shot global
 * layout listener does the load and records the tip as shown in TipUtils only if the load
 * succeeds.
 */
package com.didi.sdk.global.sign.payselect.module

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo
import com.didi.sdk.global.sign.payselect.utils.TipUtils
import com.didi.sdk.global.util.ThemeUtils
import com.didi.sdk.payment.R

class SofiItemModule(
    activity: FragmentActivity,
    parentView: ViewGroup,
    layoutId: Int
) : ItemBaseModule(activity, parentView, layoutId) {

    companion object {
        fun create(activity: FragmentActivity, parentView: ViewGroup): SofiItemModule =
            SofiItemModule(activity, parentView, R.layout.payment_paysel_third_item_view)
    }

    override fun bindData(data: PayMethodItemInfo, position: Int) {
        super.bindData(data, position)
        updateCheckIcon(data)
        // Either the process-wide SofiTipState flag or the TipUtils gate stops the logo path, so
        // later rows and rebinds skip it.
        if (SofiTipState.isTipShown() || !TipUtils.shouldShowTip(context)) return
        // The flag is set before any load is tried, so a null URL or a failed load is not retried
        // in this process.
        SofiTipState.setTipShown(true)
        // data.expiryText is passed as the logo URL.
        loadLogoWhenLaidOut(data.expiryText)
    }

    private fun updateCheckIcon(item: PayMethodItemInfo) {
        if (item.style == 1) {
            val iconRes = if (ThemeUtils.isDidi99Theme(context))
                R.drawable.one_payment_99_paymethod_check_selector
            else
                R.drawable.one_payment_global_paymethod_check_selector
            iconView?.setImageResource(iconRes)
        } else {
            iconView?.setImageResource(R.drawable.one_payment_global_check_right_arrow)
        }
    }

    private fun loadLogoWhenLaidOut(logoUrl: String?) {
        if (logoUrl == null) return
        val iv = iconView ?: return
        iv.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(iv, this, logoUrl))
    }

    /** 布局完成后加载 logo，加载成功后标记 Tip 已展示 */
    private class LayoutListener(
        private val iv: ImageView,
        private val module: SofiItemModule,
        private val logoUrl: String
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // The listener removes itself first because global layout fires on every layout pass,
            // and the load must run only once.
            iv.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val success = module.loadLogo(iv, logoUrl, targetGif = true)
            if (success) {
                TipUtils.markTipShown(module.context)
            }
        }
    }
}
