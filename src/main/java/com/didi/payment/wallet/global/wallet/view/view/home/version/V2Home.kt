/*
 * Opens WalletSideBarActivity carrying extra, pub_source and fromId, and awaits a result only when
 * the context is an Activity and requestCode is positive.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.version

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.payment.wallet.global.wallet.view.view.home.v2.WalletSideBarActivity

class V2Home : IVersion {
    override fun call(context: Context, requestCode: Int, extra: String?, pubSource: String, pageId: String?) {
        val activity = context as? Activity
        val intent = Intent()
        intent.setClass(context, WalletSideBarActivity::class.java)
        intent.putExtra("",extra)
        intent.putExtra("pub_source",pubSource)
        intent.putExtra("fromId",pageId)
        if (activity == null) {
            // A non-Activity context needs a new task to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // For example, requestCode -1 from an Activity falls back to startActivity.
        if (activity != null && requestCode > 0) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent)
        }
    }

}
