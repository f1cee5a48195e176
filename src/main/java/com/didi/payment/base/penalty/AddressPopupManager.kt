/*
 * Builds and shows the address-collection drawer from a routed request, keeping at most one on
 * screen. showDialog reads the AddressPopupInfo extra and returns early if the title or subtitle
 * is missing. Otherwise it builds a FintechDrawer with a fixed top icon and stores it in the
 * shared weak reference after showing it. That reference is cleared on a button click or by
 * hideDialog. The show and click events are both tracked with the external and governance ids.
 */
package com.didi.payment.base.penalty

import com.didi.drouter.router.Request
import com.didi.payment.base.tracker.FinOmegaSDK
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.fintech.FintechDrawer
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawer
import android.view.View
import router.UrlRouter
import java.lang.ref.WeakReference

object AddressPopupManager {

    private const val defaultIcon =
            "https://assets.example/popup/address_icon.png"

    /**
     * Held weakly so a closed or destroyed drawer can be collected; a cleared referent counts as
     * no popup showing.
     */
    var dialog: WeakReference<WalletDialog>? = null

    fun hideDialog() {
        if (dialog?.get() != null) {
            dialog?.get()?.dismiss()
        }
        dialog = null
    }

    fun showDialog(request: Request) {
        val data = request.getSerializable("addressPopupInfo") as? AddressPopupInfo
        val params = hashMapOf<String, Any?>()
        params["request_id"] = data?.externalId
        params["ddr"] = data?.governanceId
        // The tracking params are built first, but a missing title or subtitle ends the call
        // without showing or tracking anything.
        if (data?.title.isNullOrEmpty() || data?.subTitle.isNullOrEmpty()) return
        // Only one popup at a time
        if (dialog?.get() == null) {
            val drawer = WalletDialog.createDrawer(
                request.context,
                false,
                false
            )
            val builder: WalletDrawer.Builder = FintechDrawer.Builder()
            builder.topImageUrl = defaultIcon
            builder.title = data?.title
            builder.content = data?.subTitle
            builder.firstBtnText = data?.button
            builder.firstClickListener = object : DoubleCheckOnClickListener() {
                override fun doClick(view: View?) {
                    dialog?.get()?.dismiss()
                    dialog = null
                    data?.buttonLink?.let {
                        UrlRouter.of(it)
                            .start(request.context)
                    }
                    FinOmegaSDK.trackEventV2(
                        "fin_penalty_center_address_collect_popup_ck",
                        params
                    )

                }
            }
            drawer.setContentView(builder.build(request.context))
            drawer.show()
            dialog = WeakReference(drawer)
            FinOmegaSDK.trackEventV2("fin_penalty_center_address_collect_popup_sw", params)
        }
    }
}
