/*
 * Handles a Flutter method call that reports the page now shown: a string under "pub_page" in the
 * argument map becomes the current page name in both PageNameMgr and NachoRouteLauncher. Absent,
 * non-map or non-string arguments change nothing.
 */
package walletpage

import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import app.flutter2.NachoRouteLauncher
import com.didi.payment.ut.PageNameMgr
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class PubPageHandler : ActivityMethodHandler {

    override fun handle(
        call: MethodCall,
        result: MethodChannel.Result,
        bindingOwner: ActivityBindingOwner,
        pluginBindingId: String
    ) {
        val params = call.arguments as? Map<*, *>
        val pubPage = params?.get("pub_page") as? String

        if (pubPage != null) {
            PageNameMgr.updateCurPageName(pubPage)
            NachoRouteLauncher.currentPubPage = pubPage
        }
        result.success(null)
    }
}
