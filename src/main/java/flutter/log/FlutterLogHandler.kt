/*
 * Handles a Flutter method-channel call by reading moduleName, msg and type from the argument map
 * and passing them to FinLogUT, with type 1 logged as info and type 2 as error.
 */
package flutter.log

import com.didi.payment.ut.log.FinLogUT
import app.flutter.ActivityBindingOwner
import app.flutter.ActivityMethodHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterLogHandler : ActivityMethodHandler {
    override fun handle(call: MethodCall, result: MethodChannel.Result, bindingOwner: ActivityBindingOwner, pluginBindingId: String) {
        val moduleName = (call.arguments as? Map<*, *>)?.get("moduleName") as? String
        val msg = (call.arguments as? Map<*, *>)?.get("msg") as? Map<String, Any>
        val type = (call.arguments as? Map<*, *>)?.get("type") as? Int
        if (type == 1) {
            FinLogUT.logInfo(moduleName, msg)
        } else if (type == 2) {
            FinLogUT.logError(moduleName, msg)
        }
        // Every call is answered with success(null), even for a missing or unknown type, so the
        // Dart caller always gets a reply.
        result.success(null)
    }

    companion object
}
