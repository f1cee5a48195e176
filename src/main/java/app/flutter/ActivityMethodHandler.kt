/*
 * Handler for one channel method. It receives the owning channel and the plugin id for registry
 * lookups.
 */
package app.flutter

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.IOException

interface ActivityMethodHandler {
    @Throws(IOException::class)
    fun handle(call: MethodCall, result: MethodChannel.Result, actInstance: ActivityBindingOwner, fromActivityBindingId:String)
}
