/*
 * Base Flutter method channel that serves as its own call handler and dispatches each method name
 * to an ActivityMethodHandler class. It creates a fresh instance of that class per call. Activity attach and
 * detach callbacks, forwarded by MultiChannelPlugin, keep the current activity binding. Handlers
 * reach that binding through this object as their ActivityBindingOwner.
 */
package app.flutter

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class PluginMethodChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val pluginBindingId: String,
    channelName: String
) : MethodChannel(binding.binaryMessenger, channelName), MethodChannel.MethodCallHandler, ActivityAware ,ActivityBindingOwner {

    /**
     * Set on attach and reattach, and cleared on both detach paths, so it is null during
     * configuration changes.
     */
    private var currentActivityBinding: ActivityPluginBinding? = null

    override val activityBinding: ActivityPluginBinding?
        get() = currentActivityBinding

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        currentActivityBinding = binding
    }

    override fun onDetachedFromActivityForConfigChanges() {
        currentActivityBinding = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        currentActivityBinding = binding
    }

    override fun onDetachedFromActivity() {
        currentActivityBinding = null
    }

    /**
     * Returning null makes the call complete with success(null).
     */
    abstract fun  findHandlerClass(methodName:String): Class<out ActivityMethodHandler>?


    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A null method name or an unmapped one answers success(null). A mapped class is
        // instantiated reflectively, so it needs a no-argument constructor.
        val cls = findHandlerClass(call.method  ?: return result.success(null))
        cls?.newInstance()?.handle(call,result,this,pluginBindingId) ?: return result.success(null)
    }


}
