/*
 * Shows a drawer dialog built from a PixKeyPopUpInfo and turns each button's claimType into a
 * PixKeyViewModel request. show saves keyStatus and pageType, builds the view, displays it and
 * logs an exposure event. The click listeners read those saved fields, so show must run before any
 * click. Each click logs a click event, runs handleButtonEvent (an optional toast, then the
 * claimType action) and dismisses the dialog through the weak reference. Successful requests
 * either finish the activity or reload the view model's data.
 */
package com.didi.payment.wallet.global.pix.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.didi.payment.base.utils.TextHighlightUtil
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.wallet.global.exts.startRouter
import com.didi.payment.wallet.global.pix.PixKeyViewModel
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawer
import java.lang.ref.WeakReference

/**
 * Pix Key operation dialog utility class.
 *
 * Presents a drawer dialog with up to two buttons based on [PixKeyPopUpInfo].
 * Handles different claim types: deeplink navigation, activate/cancel possession
 * and claim, and refresh.
 */
class PixCommonDialog(
    val activity: Activity,
    private val pixKeyViewModel: PixKeyViewModel
) {

    /**
     * Held weakly, so this helper does not keep the dialog reachable; once the dialog is
     * collected, every dismiss made through get() does nothing.
     */
    private var currentDialog: WeakReference<WalletDialog>? = null
    /**
     * Written by show and read by each click listener for tracking; when null, the pixkey_status
     * entry is left out of both events.
     */
    private var keyStatus: String? = null
    private var pageType: String? = null

    private var popInfo: PixKeyPopUpInfo? = null

    /**
     * Shows a drawer dialog with the given pop-up configuration.
     *
     * @param popInfo dialog content: title, text, and up to two buttons
     * @param keyStatus current key status for tracking (can be null)
     */
    fun show(popInfo: PixKeyPopUpInfo, keyStatus: String?) {
        // On a finishing or destroyed activity nothing happens: no fields change, no dialog
        // appears and no exposure event is logged.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // Retain the popInfo reference for reference
        this.popInfo = popInfo
        this.keyStatus = keyStatus
        this.pageType = popInfo.pageType

        val dialog = WalletDialog.createDrawer(activity)
        dialog.setContentView(createDialogView(popInfo))
        dialog.show()
        // Saved after showing so that the click handlers can dismiss this exact dialog.
        currentDialog = WeakReference(dialog)

        val paramsMap = HashMap<String, String>().apply {
            // page_type is always sent, as an empty string when the pop-up has no pageType, while
            // pixkey_status is added only when keyStatus is non-null.
            put("page_type", pageType ?: "")
            keyStatus?.let { put("pixkey_status", it) }
            put("pixkey_type", pixKeyViewModel.pixType.toString())
        }
        pixKeyViewModel.pixTrace("fin_pixkey_manage_popup_sw", paramsMap)
    }

    private fun createDialogView(popInfo: PixKeyPopUpInfo): View {
        val drawerBuilder = WalletDrawer.Builder()

        // A null title or text is highlighted as an empty string rather than skipped.
        drawerBuilder.title = TextHighlightUtil.highlight(popInfo.title ?: "", Color.BLACK, Color.parseColor("#FF8040"))
        drawerBuilder.content = TextHighlightUtil.highlight(popInfo.text ?: "", Color.BLACK, Color.parseColor("#FF8040"))

        // Only the first two buttons are used, so a third one is ignored; a null or empty list
        // builds a drawer with no buttons.
        popInfo.buttons?.take(2)?.forEachIndexed { index, button ->
            when (index) {
                0 -> {
                    drawerBuilder.firstBtnText = button.text
                    drawerBuilder.firstClickListener = createClickListener(button)
                }
                1 -> {
                    drawerBuilder.secondBtnText = button.text
                    drawerBuilder.secondClickListener = createClickListener(button)
                }
            }
        }

        return drawerBuilder.build(activity)
    }

    private fun createClickListener(buttonInfo: PixKeyPopUpInfo.PopUpButtonInfo): View.OnClickListener {
        return object : DoubleCheckOnClickListener() {
            override fun doClick(v: View) {
                // Track button click
                val paramsMap = pixKeyViewModel.getButtonMap(buttonInfo.claimType.toString())
                keyStatus?.let { paramsMap["pixkey_status"] = it }
                paramsMap["page_type"] = pageType ?: ""
                paramsMap["pixkey_type"] = pixKeyViewModel.pixType
                pixKeyViewModel.pixTrace("fin_pixkey_manage_popup_ck", paramsMap)

                // Handle button event
                handleButtonEvent(buttonInfo)
                // Runs after handleButtonEvent, so requests are already started when the dialog
                // closes; their callbacks use the activity and view model, not the dialog.
                currentDialog?.get()?.dismiss()
            }
        }
    }

    /**
     * Handle button event based on claimType.
     */
    private fun handleButtonEvent(buttonInfo: PixKeyPopUpInfo.PopUpButtonInfo) {
        // toast handling
        buttonInfo.toast?.let { toast->
            toast.flag?.let { flag->
                if (1 == flag) {
                    // Flag 1 shows a success toast. Any other flag, such as 0, shows a failure
                    // toast, and a null flag reaches the run branch, which also shows a failure
                    // toast. The same rule appears in ButtonToast.toast.
                    WalletToast.toastSuccess(toast.text)
                } else {
                    WalletToast.toastFail(toast.text)
                }
            }?: kotlin.run {
                WalletToast.toastFail(toast.text)
            }
        }
        // A null claimType, or a value outside 0..7, matches no branch, so only the toast and the
        // listener's dismiss happen.
        when (buttonInfo.claimType) {
            0 -> {
                // Deeplink from linkUrl
                val deeplink = if (buttonInfo.linkUrl.isNullOrEmpty()) null else buttonInfo.linkUrl
                if (!deeplink.isNullOrEmpty()) {
                    activity.startRouter(deeplink)
                    currentDialog?.get()?.dismiss()
                    return
                }
                currentDialog?.get()?.dismiss()
            }

            1 -> {
                // The activity finishes only on success while it is still running; on failure the
                // page stays open.
                pixKeyViewModel.createPortability { success, _, _ ->
                    if (success && !activity.isFinishing) {
                        activity.finish()
                    }
                }
            }

            2 -> {
                pixKeyViewModel.createOwnership { success, _, _ ->
                    if (success && !activity.isFinishing) {
                        activity.finish()
                    }
                }
            }

            3 -> {
                // The cancel actions reload data instead of finishing, so the page stays and shows
                // the refreshed state.
                pixKeyViewModel.cancelPortability { success, _, _ ->
                    if (success) {
                        pixKeyViewModel.loadData()
                    }
                }
            }

            4 -> {
                pixKeyViewModel.cancelOwnership { success, _, _ ->
                    if (success) {
                        pixKeyViewModel.loadData()
                    }
                }
            }

            5 -> {
                pixKeyViewModel.reqPixKeyMigrateOut { success, _, _ ->
                    if (success && !activity.isFinishing) {
                        activity.finish()
                    }
                }
            }

            6 -> {
                // The second request passes on the string returned by the first one
                pixKeyViewModel.confirmOwnership { req1Success, data, _ ->
                    if (req1Success) {
                        // The second confirmOwnership call receives the data returned by the first
                        // call, and the activity finishes only when both calls succeed.
                        pixKeyViewModel.confirmOwnership(data) { req2Success, _, _ ->
                            if (req2Success && !activity.isFinishing) {
                                activity.finish()
                            }
                        }
                    }
                }
            }

            7 -> {
                // cancelBinding takes no callback here, so the activity finishes right away
                // whatever its result.
                pixKeyViewModel.cancelBinding()
                if (!activity.isFinishing) {
                    activity.finish()
                }
            }
        }
    }
}
