package com.didiglobal.fleet.util

import android.net.Uri
import android.os.Bundle
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.router.Request
import com.didi.drouter.router.Result
import com.didichuxing.driver.sdk.DriverApplication
import com.didiglobal.comp.msgcenter.view.grouplist.MsgCenterGroupListActivity
import com.didiglobal.fleet.MainActivity
import com.didiglobal.privacysdk.PrivacySdk
import router.UrlRouter
import urlutil.UrlUtils
import java.net.URI
import java.net.URLDecoder

/**
 * 处理 fleet://com.app.fleet 协议的路由跳转
 */
@Router(scheme = "fleet", host = "com.app.fleet")
class FleetRouterHandler : IRouterHandler {
    private val tag = "FleetRouterHandler"

    companion object {
        private val MSG_CENTER_KEY = "msgcenter" // 消息中心
        private val PRIVACY_KEY = "privacy" // 隐私设置
    }

    /**
     * Opens the home page activity, passing the tab number in EXTRA_TAB_INDEX.
     */
    private fun jumpToTab(index: Int) {
        val bundle = Bundle()
        bundle.putInt("EXTRA_TAB_INDEX", index)
        UrlRouter.build("/main/homePageActivity").putExtras(bundle).start()
    }

    private fun jumpToNative(path: String) {
        if (path == MSG_CENTER_KEY) {
            MsgCenterGroupListActivity.launch(DriverApplication.getInstance().applicationContext)
        }
        else if (path == PRIVACY_KEY) {
            PrivacySdk.openPrivacyPage(DriverApplication.getInstance().applicationContext)
        }
        else {
            val uri = URI("fleet", "com.app.fleet", "/$path", "")
            UrlRouter.build(uri.toString()).start()
        }
    }

    override fun handle(request: Request, result: Result) {
        val uri = request.uri
        val url = uri.toString()
        val index = url.indexOf("url")
        // Links without "url" return without using result.
        if (index == -1) return
        var urlToJump = url.substring(index + 4)
        urlToJump = URLDecoder.decode(urlToJump, "UTF-8")

        val uriJump = Uri.parse(urlToJump)

        // Plain keys such as "msgcenter" parse with a null scheme and go to the native branch.
        if (uriJump.scheme == null) {
            jumpToNative(urlToJump)
        }
        else {
            val mainPage = MainActivity.getTabTitles().indexOf(urlToJump)
            if (mainPage != -1) {
                // 主tab页
                jumpToTab(MainActivity.getTabTitles().indexOf(urlToJump) + 1)
            } else {
                UrlRouter.build(UrlUtils.wrapUrl(urlToJump)).start()
            }
        }
    }
}
