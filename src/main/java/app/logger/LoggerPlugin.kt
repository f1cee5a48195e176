/*
 * Bridges the Flutter method channel "didi_logger" to LoggerFactory. Attaching to the engine
 * registers this handler and initializes LoggerFactory with the application context. Each incoming
 * call then sends its tag and msg arguments to the logger level named by the method.
 */
package app.logger

import com.didi.sdk.logging.LoggerConfig
import com.didi.sdk.logging.LoggerFactory
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class LoggerPlugin : FlutterPlugin , MethodCallHandler {

    private lateinit var channel : MethodChannel


    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "didi_logger")
        channel.setMethodCallHandler(this)

        //初始化LoggerFactory，填写上传地址
        val loggerConfig = LoggerConfig.b_2().y("https://logs.example/").q()
        LoggerFactory.init(flutterPluginBinding.applicationContext, loggerConfig)

    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Detaching only removes the handler; nothing here undoes the LoggerFactory
        // initialization.
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        // Both arguments are null when the call omits them, and they are passed to the logger
        // unchanged.
        val tag = call.argument<String>("tag")
        val msg = call.argument<String>("msg")
        fun log(){
            // The method name selects the logger level, and "verbose" maps to trace; any other
            // name is answered with notImplemented.
            when(call.method){
                "info"-> LoggerFactory.getLogger(tag).info(msg)
                "warn"-> LoggerFactory.getLogger(tag).warn(msg)
                "debug"-> LoggerFactory.getLogger(tag).debug(msg)
                "error"-> LoggerFactory.getLogger(tag).error(msg)
                "verbose"-> LoggerFactory.getLogger(tag).trace(msg)
                else-> { result.notImplemented(); return }
            }
            result.success(null)
        }
        log()
    }
}
