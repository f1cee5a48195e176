/*
 * Base Flutter plugin that owns a group of PluginMethodChannel instances. On engine attach it
 * assigns a random id, registers itself in PluginRegistry2 under that id, and lets the subclass
 * create channels. Activity lifecycle events are then fanned out to every registered channel.
 * Engine detach unregisters the id and unhooks all channel handlers.
 */
package app.flutter

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodChannel
import java.util.UUID

abstract class MultiChannelPlugin  : FlutterPlugin, ActivityAware,BindingOwner {
    private var pluginBinding: FlutterPlugin.FlutterPluginBinding? = null

    override val binding: FlutterPlugin.FlutterPluginBinding?
        get() = pluginBinding

    /**
     * A new UUID on every engine attach; channel handlers receive it and use it to find this
     * plugin in PluginRegistry2.
     */
    private var pluginId: String? = null
    private var activityBinding: ActivityPluginBinding? = null

    /**
     * Holds channels so detach can clear their handlers and activity events can reach them.
     */
    private val channels = mutableSetOf<MethodChannel>()

    /**
     * A null channel is ignored. Channels registered after the activity attach do not get the
     * current binding until the next attach event.
     */
    fun registerChannel(channel: PluginMethodChannel?) {
        channel ?: return
        channel.setMethodCallHandler(channel)
        channels.add(channel)
    }

    // FlutterPlugin
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        pluginBinding = binding
        pluginId = UUID.randomUUID().toString()

        // 注册插件
        PluginRegistry2.register(pluginId!!, this)
        setupChannels(binding, pluginId!!)

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        PluginRegistry2.unregister(pluginId)

        pluginBinding = null
        // Removing the handlers stops calls from reaching channels after detach.
        channels.forEach { it.setMethodCallHandler(null) }
        channels.clear()
    }

    // ActivityAware
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
        // Only channels that are ActivityAware receive the forwarded events.
        channels.forEach { (it as? ActivityAware)?.onAttachedToActivity(binding) }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityBinding = binding
        channels.forEach { (it as? ActivityAware)?.onReattachedToActivityForConfigChanges(binding) }
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activityBinding = null
        channels.forEach { (it as? ActivityAware)?.onDetachedFromActivityForConfigChanges() }
    }

    override fun onDetachedFromActivity() {
        activityBinding = null
        channels.forEach { (it as? ActivityAware)?.onDetachedFromActivity() }
    }

    abstract fun setupChannels(binding: FlutterPlugin.FlutterPluginBinding, pluginId: String)
}
