/*
 * Shows the results of channel signing: success as a delayed toast, and failure in a style chosen
 * from the channel id. The constructor maps the id to a style once. Ids in dlgChannelIdList get a
 * two-button drawer, 261 gets a closable one-button drawer, and every other id gets a toast.
 * showFailTip dispatches on that style. Only the two-button drawer is kept in a field, so
 * onDestroy can dismiss it.
 */
package com.didi.payment.base.sign.biz

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.didi.payment.app.AppDrawerContent
import com.didi.payment.base.sign.utils.ResultTipDataFactory.ResultTipData
import com.didi.payment.base.utils.WalletExecutors
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.base.widget.click
import com.didi.payment.fintech.FintechDrawer
import com.didi.payment.creditcard.global.widget.NoDoubleClickListener
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawer
import wallet.ui.button.WalletButtonStyle

class ChannelSignTipBiz(
    private val channelId: Int = 0,
) {
    private val dlgChannelIdList = listOf(223, 258, 265, 245, 278)
    private var tipStyle: Int = 1 // 1 toast 提示 2 dlg提示

    init {
        // Style 0 is the two-button drawer. For example, channelId 258 yields 0, 261 yields 2, and
        // the default 0 keeps style 1.
        if (dlgChannelIdList.contains(channelId)) {
            tipStyle = 0
        } else if (channelId == 261) {
            tipStyle = 2
        }
    }

    /**
     * Holds only the drawer built by showFailDrawerDlg. The one-button dialog is local and is not
     * tracked.
     */
    private var drawer: WalletDialog? = null

    fun onDestroy() {
        this.drawer?.dismiss()
    }

    fun showSucTip(context: Context?, resultTipData: ResultTipData) {
        if (TextUtils.isEmpty(resultTipData.content)) {
            return
        }
        // Runs on the main thread after a delay of 100. Null or empty content shows nothing at
        // all.
        WalletExecutors.postToMain(100) {
            WalletToast.toastSuccess(context, resultTipData.content)
        }
    }

    fun showFailTip(
        context: Context?,
        resultTipData: ResultTipData,
        firstBtnClickListener: (() -> Unit)? = null,
        secondClickListener: (() -> Unit)? = null
    ) {
        // The init sets only 0 besides 1 and 2, so the else branch is the two-button drawer.
        if (tipStyle == 1) {
            showFailToast(context, resultTipData)
        } else if (tipStyle == 2) {
            showGlobalCancelDlg(context, resultTipData, secondClickListener)
        } else {
            showFailDrawerDlg(context, resultTipData, firstBtnClickListener, secondClickListener)
        }
    }

    fun showFailToast(context: Context?, resultTipData: ResultTipData) {
        // Unlike showSucTip, this toast appears at once, with no delay and no empty-content check.
        WalletToast.toastFail(context, resultTipData.content)
    }

    fun showFailDrawerDlg(
        context: Context?,
        resultTipData: ResultTipData,
        firstListener: (() -> Unit)? = null,
        secondListener: (() -> Unit)? = null
    ) {
        // Avoid stacking several drawers when one is already on screen
        if (drawer?.isShowing == true) {
            return
        }
        // With a null context, any earlier drawer reference stays in place and nothing is shown.
        if (context == null) return
        drawer = WalletDialog.createDrawer(context, false, false)
        val builder = AppDrawerContent.Builder()
        builder.title = resultTipData.title
        builder.content = resultTipData.content
        builder.firstBtnText = resultTipData.firstBtnTxt
        builder.firstClickListener = object : DoubleCheckOnClickListener() {
            override fun doClick(view: View?) {
                // Each button first dismisses the drawer and then runs the caller's callback,
                // which may be null.
                drawer?.dismiss()
                firstListener?.invoke()
            }
        }
        builder.secondBtnText = resultTipData.secondBtnTxt
        builder.secondClickListener = object : DoubleCheckOnClickListener() {
            override fun doClick(view: View?) {
                drawer?.dismiss()
                secondListener?.invoke()
            }
        }
        drawer?.setContentView(builder.build(context))
        drawer?.show()
    }

    private fun showGlobalCancelDlg(
        context: Context?,
        data: ResultTipData,
        firstBtnClickListener: (() -> Unit)? = null
    ) {
        if (context == null) return
        val dialog = WalletDialog.createDrawer(context)
        val content = FintechDrawer(context)
        // The close button only dismisses the dialog. It runs no callback.
        val actionClose = content.addCloseBtn()
        actionClose.click {
            dialog.dismiss()
        }
        val title = content.addTitle()
        title.setText(data.title)
        // The body row is added only for non-empty text, so a title-only dialog has no blank
        // content area.
        if (data.content != null && data.content!!.isNotEmpty()) {
            val contentView = content.addContent()
            contentView.setText(data.content)
        }
        content.addVerticalButtonLayout()
            .addWalletButton(
                data.firstBtnTxt,
                true,
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dialog.dismiss()
                        firstBtnClickListener?.invoke()
                    }
                })
            .changeConfig(WalletButtonStyle())
        // The dialog is a local, so onDestroy cannot dismiss it.
        dialog.setContentView(content)
        dialog.show()
    }
}
