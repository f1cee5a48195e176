/*
 * A Flutter activity that makes the status bar transparent and keeps a page name for tracking. The
 * name is set by non-null onResult callbacks and replaced on every resume by the current pub page
 * Flutter reported (PubPageHandler) when there is one.
 */
package com.didiglobal.fintech.wallet_core.base.ui

import android.graphics.Color
import android.os.Bundle
import com.didi.flutter.nacho.NachoFlutterActivity
import com.didi.payment.ut.IFinPageUtHost
import com.didi.payment.ut.PageNameMgr
import app.flutter2.NachoRouteLauncher
import app.flutter2.TextCallback

open class BaseFlutterActivity: NachoFlutterActivity(), IFinPageUtHost, TextCallback {
    private var pageName: String = ""
    override fun getPageName(): String {
        return pageName
    }

    override fun onResult(str: String?) {
        if(str!=null) {
            pageName = str
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.statusBarColor = Color.TRANSPARENT
    }
    /**
     * A non-null current pub page overwrites any name set through onResult. When the value is
     * null, the previous name is kept.
     */
    override fun onResume() {
        super.onResume()
        NachoRouteLauncher.currentPubPage?.apply {
            PageNameMgr.updateCurPageName(this)
            pageName = this
        }
    }

    override fun ignorePageUt(): Boolean {
        return true
    }
}
