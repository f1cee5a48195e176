/*
 * The transfer-to-bank page (route /transfertobank). It takes only what the Pix bank guide route
 * sends it: disable tips under "intent_param_key_disable_tips", which it shows as the Pix bank
 * guide (PixBankGuideFragment). Opened without tips it has nothing to show and closes.
 */
package com.didi.payment.transfer.accounts

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.didi.payment.transfer.channels.TransChannelResp
import com.didi.payment.transfer.common.BaseLoadingActivity
import com.didi.payment.transfer.guidepage.PixBankGuideFragment

class TransAccountRecordActivity : BaseLoadingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tips = intent?.getSerializableExtra(KEY_DISABLE_TIPS) as? TransChannelResp.DisableTips
        if (tips == null) {
            finish()
            return
        }
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            val args = Bundle().apply { putSerializable(KEY_DISABLE_TIPS, tips) }
            supportFragmentManager.beginTransaction()
                .replace(container.id, PixBankGuideFragment.newInstance(args))
                .commitNow()
        }
    }

    companion object {
        const val KEY_DISABLE_TIPS = "intent_param_key_disable_tips"
    }
}
