/*
 * The VoIP call page: it hosts the call fragment of one call, named by its call id. open starts it
 * from a push of an incoming call or from the call's float window; the result of the overlay
 * permission page (asked for by the hide button) goes back to the page.
 */
package com.didichuxing.comp.telecom.biz.ui.voipcall

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.didichuxing.comp.telecom.biz.ui.base.ATelecomActivity
import com.didichuxing.comp.telecom.biz.ui.voipcall.page.VoipCallFragment

class VoipBusinessActivity : ATelecomActivity() {

    override fun createFragment(): Fragment = VoipCallFragment()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (getFragment() as? VoipCallFragment)?.onOverlayPermissionResult(requestCode, resultCode, data)
    }

    companion object {
        const val EXTRA_CALL_ID = "voip_call_id"
        const val EXTRA_FROM = "voip_page_from"
        const val FROM_FLOAT_WINDOW = 1
        const val FROM_PUSH = 2

        @JvmStatic
        fun open(context: Context, callId: String?, from: Int) {
            val intent = Intent(context, VoipBusinessActivity::class.java)
                .putExtra(EXTRA_CALL_ID, callId)
                .putExtra(EXTRA_FROM, from)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
