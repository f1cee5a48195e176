/*
 * Registers a method channel on the engine's Dart executor and answers Dart calls by exact method
 * name. Most known names reply success with null, getPlatformVersion replies with the OS release
 * text, and unknown names get notImplemented. Detaching clears the handler, so calls stop reaching
 * this object.
 */
package bridge

import androidx.annotation.NonNull
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** Flutter plugin that answers method calls on the driver bridge channel. */
class DriverBridgePlugin : FlutterPlugin, MethodCallHandler {

  /**
   * Assigned only in onAttachedToEngine. Because it is lateinit, an onDetachedFromEngine call
   * before any attach throws on reading it.
   */
  private lateinit var channel: MethodChannel

  override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.flutterEngine.dartExecutor, "com.didi.driver.bridge")
    channel.setMethodCallHandler(this);
  }

  override fun onDetachedFromEngine(@NonNull binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
    // A Result may be answered only once, so each branch calls at most one of success or
    // notImplemented.
    when (call.method) {
      "method_get_country" -> {
        result.success(null)
      }
      "get_cash_api_url" -> result.success(null)
      "method_get_utc_offset" -> {
        result.success(null)
      }
      "method_get_phone_number" -> result.success(null)
      "method_get_token" -> result.success(null)
      "method_get_driver_id" -> {
        result.success(null)
      }
      "method_get_host" -> result.success(null)
      "method_get_common_params" -> result.success(null)
      "get_iOS_local_lange" -> result.success(null)
      // these calls reply success with null
      "method_open_common_page" -> result.success(null)
      "show_wallet_popupwindow" -> result.success(null)
      "open_payment_page" -> result.success(null)
      "getPlatformVersion" -> result.success("Android ${android.os.Build.VERSION.RELEASE}")
      else -> result.notImplemented()
    }
  }

  companion object
}
