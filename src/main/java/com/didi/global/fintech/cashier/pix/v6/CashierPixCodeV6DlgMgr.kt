/*
 * Manages three Pix payment drawers on top of an activity: a one-button guide, a bank picker that
 * hands the payment code to a chosen bank app, and a QR code display. Each show method returns
 * early on a null host or when its drawer is already showing. Otherwise it builds a fresh
 * WalletDialog drawer and keeps it in a field, so later calls and dismissAll can reach it. The
 * bank picker and its confirm button share selectedBank: the list's selection callback writes it
 * and the button reads it when tapped.
 */
package com.didi.global.fintech.cashier.pix.v6

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import utils.loadImage
import app.qrcode.QrCodeUtils
import app.screen.ScreenSize
import cashier.pix.tracking.PixSkipBankStore
import cashier.pix.tracking.PixTracker
import com.didi.global.fintech.cashier.lib.ui.kts.setOnNoDoubleClickListener
import com.didi.global.fintech.cashier.model.net.request.CashierAction
import com.didi.global.fintech.cashier.model.net.request.PixBankItem
import com.didi.global.fintech.cashier.pix.R
import com.didi.payment.app.AppDrawerContent
import com.didi.payment.creditcard.global.widget.NoDoubleClickListener
import com.didi.payment.fintech.FintechButton
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawer
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.text.WalletText
import install.AppInstallHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CashierPixCodeV6DlgMgr {

    /**
     * Written by onBankSelected and read by the confirm button's click handler. Only dismissAll
     * clears it, so a later bank list keeps the last choice unless preselection overwrites it.
     */
    private var selectedBank: PixBankItem? = null
    private var guideDialog: WalletDialog? = null
    private var bankListDialog: WalletDialog? = null
    private var qrCodeDialog: WalletDialog? = null

    /**
     * Clears the chosen bank, then closes every drawer that has been created; a drawer that was
     * never created is null and is skipped.
     */
    fun dismissAll() {
        selectedBank = null
        guideDialog?.dismiss()
        qrCodeDialog?.dismiss()
        bankListDialog?.dismiss()
    }

    fun showGuideDialog(context: Context?) {
        if (null == context) {
            return
        }
        // A second call while the guide is up does nothing, so repeated taps cannot stack
        // duplicate drawers.
        if (true == guideDialog?.isShowing) {
            return
        }

        PixTracker.trackPixCodePopupShow()
        // Each call replaces the field with a new drawer; the button listener reads the field at
        // click time, so it dismisses this drawer.
        guideDialog = WalletDialog.createDrawer(context)
        val contentBuilder = AppDrawerContent.Builder().apply {
            title = context.getString(R.string.Fintech_Payment_payment_ctcm_Wfvp)
            insertView = LayoutInflater.from(context).inflate(R.layout.gc_dlg_pix_code_v3_guide_content_view, null)
            firstBtnText = context.getString(R.string.Fintech_Payment_payment_NkJX_QsFi)
            firstClickListener = object: NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    PixTracker.trackPixCodePopupClick()
                    guideDialog?.dismiss()
                }
            }
        }
        guideDialog?.setContentView(contentBuilder.build(context))
        guideDialog?.show()
    }

    fun showBankListDialog(activity: FragmentActivity?, action: CashierAction?) {
        if (null == activity) {
            return
        }

        if (true == bankListDialog?.isShowing) {
            return
        }
        // Without a bank list there is nothing to pick, so no drawer is built and nothing is
        // tracked; an empty but non-null list still shows the drawer.
        val bankList = action?.actionData?.bankList
        if (null == bankList) {
            return
        }
        bankListDialog = WalletDialog.createDrawer(activity, false, false)

        val builder = WalletDrawer.Builder()
        val drawerContentView = builder.build(activity)
        drawerContentView.addCloseBtn(false, false, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                PixTracker.trackBankPopupClick("close", null)
                bankListDialog?.dismiss()
            }
        }).apply {
            setImageResource(R.drawable.gc_pix_code_v3_close)
            val padding = dp2pxInt(8f)
            setPadding(padding, padding, padding, padding)
        }

        drawerContentView.addTitle(dp2pxInt(8f)).text = activity.getString(R.string.Fintech_Payment_bank_LmQJ_sPPp)

        drawerContentView.addContent().text = activity.getString(R.string.Fintech_Payment_bank_PTJf_TSum)

        // A missing code becomes an empty string here instead of blocking the drawer, and it is
        // passed on unchanged to openBankApp.
        val qrCodeData = action?.actionData?.qrCodeData ?: ""
        // The button is made before the list so the list's selection callback can enable it. That
        // includes the automatic preselection inside bindBankList, which can enable the button
        // before the drawer appears.
        val confirmButton = createConfirmButton(activity, qrCodeData)
        val insertView = createBankListView(activity, bankList){ item ->
            onBankSelected(confirmButton, item)
        }
        drawerContentView.addInsertView(insertView)

        val buttonLayout = drawerContentView.addVerticalButtonLayout()
        buttonLayout.addView(confirmButton)

        PixTracker.trackBankPopupShow(bankList)
        bankListDialog?.setContentView(drawerContentView)
        bankListDialog?.show()
    }

    /**
     * Every selection, whether tapped or restored from PixSkipBankStore, records the item and
     * unlocks the confirm button; nothing disables the button again for this drawer.
     */
    private fun onBankSelected(confirmButton: FintechButton, item: PixBankItem) {
        selectedBank = item
        confirmButton.isEnabled = true
    }

    private fun createConfirmButton(context: Context, qrCodeData: String): FintechButton {
        val confirmButton = FintechButton(context).apply {
            text = context.getString(R.string.Fintech_Payment_bank_AyAf_rdEK)
            setLevel(1)
            isEnabled = false
        }

        // On tap, in order: tracks the chosen orgId, sets the skip flag, closes the picker, shows
        // a toast, hands qrCodeData to the bank app, stores the orgId so the next list preselects
        // it, and launches the app by package name. A null bank yields empty strings for the id
        // and the package.
        confirmButton.setOnNoDoubleClickListener {
            PixTracker.trackBankPopupClick("open_bank", selectedBank?.orgId)
            PixTracker.setSkipClicked(true)
            bankListDialog?.dismiss()

            WalletToast.toastSuccess(context, context.getString(R.string.Fintech_Payment_payment_fmkP_hGnB))
            AppInstallHelper.openBankApp(confirmButton.context, qrCodeData)
            PixSkipBankStore.setSkipBankId(selectedBank?.orgId ?: "")
            AppInstallHelper.launchApp(confirmButton.context, selectedBank?.packageName ?: "")
        }
        return confirmButton
    }

    private fun createBankListView(context: Context, list: List<PixBankItem>, clickListener: (PixBankItem) -> Unit): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_pix_bank_list_view, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_bank_list)
        bindBankList(recyclerView, list, clickListener)
        return view
    }

    private fun bindBankList(view: RecyclerView, list: List<PixBankItem>, function: (PixBankItem) -> Unit) {
        val adapter = PixBankAdapter()

        // Install state is set on each item before sorting, because AppInstalledComparator orders
        // by that flag. An item is preselected only when its orgId equals the stored id and its
        // app is installed. The callback then runs, so selectedBank and the button are set at
        // once. If the stored bank's app was uninstalled, nothing is preselected and the button
        // stays disabled.
        val skipBankId = PixSkipBankStore.getSkipBankId()
        list.forEach { item ->
            item.isAppInstalled = AppInstallHelper.isAppInstalled(item.packageName.orEmpty())
            if ((skipBankId == item.orgId) &&
                item.isAppInstalled) {
                function.invoke(item)
                item.isSelected = true
            } else {
                item.isSelected = false
            }
        }

        adapter.setItemClickListener {
            selectBankItem(function, adapter, it)
        }
        // Sorting returns a new list, and the adapter holds a mutable copy of it; selectBankItem
        // scans that copy by index, so positions follow the sorted order.
        adapter.updateData(list.sortedWith(AppInstalledComparator()).toMutableList())
        view.adapter = adapter
    }

    /**
     * The callback runs even for an already selected item, setting selectedBank again. Otherwise,
     * one pass records the previously selected position and the tapped position while moving the
     * flag to the tapped item. Only those two rows are redrawn: with row 2 selected, tapping row 0
     * refreshes rows 2 and 0.
     */
    private fun selectBankItem(function: (PixBankItem) -> Unit, adapter: PixBankAdapter, it: PixBankItem) {
        // 通知 callback
        function.invoke(it)
        // 没有选中才刷新列表
        if (!it.isSelected) {
            var oldIndex = -1
            var targetIndex = -1
            adapter.list.forEachIndexed { index, item ->
                if (item.isSelected) {
                    oldIndex = index
                }
                if (item == it) {
                    targetIndex = index
                }
                item.isSelected = item == it
            }
            if (oldIndex != targetIndex) {
                adapter.notifyItemChanged(oldIndex)
                adapter.notifyItemChanged(targetIndex)
            }
        }

    }

    fun showQrCodeDialog(activity: FragmentActivity?, action: CashierAction?) {
        // A destroyed or finishing activity cannot host a dialog, so it is turned away before
        // anything is built.
        if (null == activity || activity.isDestroyed || activity.isFinishing) {
            return
        }
        if (qrCodeDialog?.isShowing == true) {
            return
        }
        val qrCodeData = action?.actionData?.qrCodeData
        // A null or empty code shows a failure toast and no drawer, which lets createQrCodeView
        // rely on the code being present.
        if (null == qrCodeData || qrCodeData.isEmpty()) {
            WalletToast.toastFail(activity, activity.getString(R.string.Fintech_Payment_payment_htzu_JEXP))
            return
        }

        // Assigned before createQrCodeView runs, so the coroutine's failure branch dismisses this
        // very drawer.
        qrCodeDialog = WalletDialog.createDrawer(activity, false, false)

        val builder = WalletDrawer.Builder()
        val drawerContentView = builder.build(activity)
        drawerContentView.addCloseBtn(false, false, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                PixTracker.trackRetainPopupClick("close")
                qrCodeDialog?.dismiss()
            }
        }).apply {
            setImageResource(R.drawable.gc_pix_code_v3_close)
            val padding = dp2pxInt(8f)
            setPadding(padding, padding, padding, padding)
        }

        drawerContentView.addInsertView(createQrCodeView(activity, action))
        qrCodeDialog?.setContentView(drawerContentView)

        PixTracker.trackQrPageShow()
        qrCodeDialog?.show()
    }

    private fun createQrCodeView(activity: FragmentActivity, action: CashierAction?): View {
        val qrCodeView: View? = LayoutInflater.from(activity).inflate(R.layout.gc_dlg_pix_qr_code_v6, null)
        val qrCodeImageView = qrCodeView?.findViewById<ImageView?>(R.id.iv_qr_code)
        val logoImageView = qrCodeView?.findViewById<ImageView?>(R.id.iv_logo)
        val logoBgImageView = qrCodeView?.findViewById<ImageView?>(R.id.iv_logo_bg)
        val promptView = qrCodeView?.findViewById<WalletText?>(R.id.tv_qr_usage_prompt)
        val titleView = qrCodeView?.findViewById<WalletText?>(R.id.tv_qr_usage_title)

        // The bitmap is generated off the main thread inside the activity's lifecycleScope, which
        // cancels the work if the activity is destroyed. The drawer is shown first and the image
        // fills in later; a null bitmap shows a failure toast and closes the drawer.
        activity.lifecycleScope.launch {
            val qrBitmap = withContext(Dispatchers.IO) {
                QrCodeUtils.createQrCode(action?.actionData?.qrCodeData!!, ScreenSize.toScaled(510))
            }
            if (null == qrBitmap) {
                WalletToast.toastFail(activity, activity.getString(R.string.Fintech_Payment_payment_htzu_JEXP))
                qrCodeDialog?.dismiss()
            } else {
                qrCodeImageView?.setImageBitmap(qrBitmap)
            }
        }

        // Texts and the logo are applied at once while the bitmap is still being made; a missing
        // qrCodeInfo passes null through to these setters.
        titleView?.setText(action?.actionData?.qrCodeInfo?.qrUsageTitle)
        promptView?.setText(action?.actionData?.qrCodeInfo?.qrUsagePrompt)
        logoImageView?.loadImage(action?.actionData?.qrCodeInfo?.logoUrl)
        // The logo background gets a white fill clipped by RoundOutlineProvider, so it shows as a
        // centered rounded shape behind the logo.
        logoBgImageView?.apply {
            setBackgroundColor(Color.WHITE)
            setScaleType(ImageView.ScaleType.CENTER_CROP)
            clipToOutline = true
            outlineProvider = RoundOutlineProvider()
        }
        return qrCodeView!!
    }

    /**
     * 让 ImageView 圆角化
     */
    private class RoundOutlineProvider : ViewOutlineProvider() {
        /**
         * Centers a square of side toScaled(104) in the view, with corner radius toScaled(52). For
         * example, if these scale to 104 and 52 in a 200 by 200 view, the rect runs from 48,48 to
         * 152,152 and the radius is half its side, giving a circle.
         */
        override fun getOutline(view: View, outline: Outline) {
            val round = ScreenSize.toScaled(104)
            val radius = ScreenSize.toScaled(52).toFloat()
            val left = (view.width - round) / 2
            val top = (view.height - round) / 2
            val right = left + round
            val bottom = top + round
            outline.setRoundRect(left, top, right, bottom, radius)
        }
    }

    /**
     * bank 列表排序比对方法
     */
    private class AppInstalledComparator : Comparator<PixBankItem>{
        /**
         * The reversed Boolean comparison puts installed apps first. If a is installed and b is
         * not, compareValues(false, true) is -1, so a sorts ahead. sortedWith is stable, so order
         * within each group is kept.
         */
        override fun compare(a: PixBankItem, b: PixBankItem): Int {
            return compareValues(b.isAppInstalled, a.isAppInstalled)
        }
    }
}
