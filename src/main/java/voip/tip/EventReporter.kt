/*
 * The app's entry to the VoIP module: init and isInitialized go to VoipManager, handlePush takes a
 * call push, and report/reportValues send the module's own events through the configured host's
 * trackEvent (nothing is sent while no host is set). The call engine that would ring for a push
 * is not in the build, so a push is only written to the host's log.
 */
package voip.tip

import android.content.Context
import com.didichuxing.comp.telecom.core.VoipManager

object EventReporter {
    private const val TAG = "VoipPush"

    fun isInitialized(): Boolean = VoipManager.getInstance().isInitialized

    @JvmStatic
    fun init(context: Context, config: VoipManager.Config2) {
        VoipManager.getInstance().init(context, config)
    }

    /** type is 2 for a tapped notification and 1 for a link push. */
    @JvmStatic
    fun handlePush(context: Context, data: String?, type: Int) {
        VoipManager.getInstance().config.host?.recordLog(TAG, "type=$type data=$data")
    }

    @JvmStatic
    fun report(key: String, msg: String?, stack: String?) {
        val attrs = HashMap<String, Any>()
        msg?.let { attrs["msg"] = it }
        stack?.let { attrs["stack"] = it }
        VoipManager.getInstance().config.host?.trackEvent(key, attrs)
    }

    @JvmStatic
    fun reportValues(key: String, vararg values: String?) {
        val attrs = HashMap<String, Any>()
        values.forEachIndexed { i, v -> v?.let { attrs["value${i + 1}"] = it } }
        VoipManager.getInstance().config.host?.trackEvent(key, attrs)
    }
}
