/*
 * Handles the /ddw_kyc_preblock route by reading id and url from the query. If the account's
 * disposal info reports a pre-block, it shows a non-cancelable KYC drawer at most once per day per
 * id instead of routing; otherwise it routes straight to url. The drawer's confirm button opens
 * the section's confirm link and posts a refresh event, while its cancel button goes on to the
 * originally requested url. The next allowed show time is kept through WalletSPUtils, keyed by id.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.route

import android.content.Context
import android.view.View

import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didi.payment.base.event.WalletRefreshDataEvent
import com.didi.payment.base.launch.WalletRouterInterceptor
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.wallet.global.utils.WalletSPUtils
import com.didi.payment.wallet.global.wallet.view.view.home.WalletAccount
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.DisposalSection
import com.didi.payment.wallet.global.wallet.view.view.home.v2.tool.WalletHomeTrackerManager
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawer
import com.didi.payment.wallet_ui.getActivityContext

import org.greenrobot.eventbus.EventBus

import router.UrlRouter

import java.util.Calendar

@Router(
    scheme=".*",
    host="one|wallet",
    path="/ddw_kyc_preblock",
    interceptor=[WalletRouterInterceptor::class])
class HomeKycPreBlockHandler: IRouterHandler {

    override fun handle(request: Request, result: Result) {
        try {
            val id = request.uri.getQueryParameter("id")
            val url = request.uri.getQueryParameter("url")

            // True means the drawer was shown and its buttons decide where to go next. False
            // covers no disposal info, no pre-block, no activity context, or a daily limit that
            // has not yet expired.
            if (checkKycPreBlock(request.context, id, url)) {
                // no need to router because bottom sheet shows
                return
            }

            // Any exception thrown here or above is swallowed by the empty catch, and the route
            // then has no effect.
            UrlRouter.build(url).start(request.context)
        } catch (e: Exception) {
        }

    }

    companion object {
        private fun checkKycPreBlock(context: Context?, id: String?, url: String?): Boolean {
            val disposalInfo = WalletAccount.getAccount().disposalInfo ?: return false

            if (disposalInfo.hasPreBlock) {
                // The whole disposal info is passed as the drawer's section, supplying its title,
                // text, button labels and links, and icon.
                val preBlock =
                    WalletAccount.getAccount().disposalInfo
                return popUpKycInfoDialog(
                    context.getActivityContext(),
                    id,
                    url,
                    preBlock
                )
            }
            return false
        }

        // 获取当天24点的时间戳
        private fun getEndOfDayInMillis(): Long {
            // The time fields are cleared to 00:00:00.000 of today in the device time zone, and
            // 86,400,000 ms are added. For example, a call at 15:30 yields the coming midnight.
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            // 添加一天时间, 得到24点时间戳
            return calendar.timeInMillis + 24 * 60 * 60 * 1000
        }

        /**
         * Returns true only after the drawer is shown. Both listeners capture the dialog variable,
         * which is assigned after the builder is set up, so on a click they dismiss the created
         * dialog.
         */
        private fun  popUpKycInfoDialog(context: Context?, id: String?, url: String?, section: DisposalSection?): Boolean {
            if (context == null)
                return false

            // While the stored time is still ahead, the drawer is skipped and the caller routes to
            // url directly.
            val nextShowTime = WalletSPUtils.getSkuKycDialogNextShowTime(context, id)
            if (System.currentTimeMillis() < nextShowTime)
                return false

            // 每日弹一次
            WalletSPUtils.setSkuKycDialogNextShowTime(context, id, getEndOfDayInMillis())

            var dialog: WalletDialog? = null
            val builder = WalletDrawer.Builder().apply {
                title = section?.title
                content = section?.desc
                firstBtnText = section?.confirmBtn?.label
                firstClickListener = (object : DoubleCheckOnClickListener() {
                    override fun doClick(v: View?) {
                        WalletHomeTrackerManager.trackHomeKycPopupCK(id, section?.blockId, "verify now")
                        // A missing confirm link becomes an empty string for the router, and a
                        // WalletRefreshDataEvent is then posted on the default EventBus.
                        val confirmClickURL = section?.confirmBtn?.link ?: ""
                        UrlRouter.build(confirmClickURL).start(context)
                        EventBus.getDefault().post(WalletRefreshDataEvent())
                        dialog?.dismiss()
                    }
                })
                secondBtnText = section?.cancelBtn?.label
                secondClickListener = (object : DoubleCheckOnClickListener() {
                    override fun doClick(v: View?) {
                        WalletHomeTrackerManager.trackHomeKycPopupCK(id, section?.blockId, "next time")
                        // Next time continues to the url that was originally requested, as if
                        // there were no pre-block.
                        UrlRouter.build(url).start(context)
                        dialog?.dismiss()
                    }
                })
                topImageUrl = section?.icon
                showClose = false
            }

            // The drawer is built as non-cancelable, and the close icon is turned off above.
            dialog = WalletDialog.configDrawer(context, builder, cancelable = false)
            dialog?.show()
            // The show event is tracked after show(), with the same id and blockId that the click
            // events use.
            WalletHomeTrackerManager.trackHomeKycPopupSW(id, section?.blockId)

            return true
        }
    }
}
