/*
 * Gates an address popup on data handed in from outside: reqData only sets status and stores the
 * caller's callback, and setData later stores the info, sets status again and runs that callback.
 * canShow passes only once setData has given non-null data, and show then passes that data to a
 * routed popup service.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2.popmgr

import android.content.Context
import android.util.Log
import com.didi.payment.base.penalty.AddressPopupInfo
import com.didi.payment.base.service.IAddressPopupService
import router.UrlRouter

class PenaltyAddressPopTask(priority: Int) : PopTask<AddressPopupInfo>(priority, 4) {

    companion object {
        private const val TAG = "PenaltyPopTask"
    }

    private var data: AddressPopupInfo? = null

    var onFinish: () -> Unit = {}

    override fun canShow(context: Context): Boolean {
        return (data != null).apply {
            Log.e(TAG, "canShow = $this")
        }
    }

    override fun dismiss(context: Context) {
    }

    /**
     * No request is made here; data arrives only through setData, which calls the callback saved
     * here.
     */
    override fun reqData(context: Context, argument: Map<String, Any>, onFinish: () -> Unit) {
        Log.e(TAG, "reqData start")
        status = 1
        this.onFinish = onFinish
    }

    override fun setData(data: AddressPopupInfo?) {
        status = 2
        this.data = data
        Log.e(TAG, "reqData end")
        onFinish()
    }

    override fun show(context: Context) {
        Log.e(TAG, "show")
        // If the routed service or the data is null, show does nothing.
        val service = UrlRouter.load(IAddressPopupService::class.java).get() as IAddressPopupService?
        val data = this.data
        if (data != null && service != null) {
            service.showPopup(data)
        }
    }
}
