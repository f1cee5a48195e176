/*
 * Exposes native font data to Flutter over the "flutter_font_manager" method channel. Attaching to
 * the engine stores the application context and registers this handler; detaching unregisters it.
 * The handler is registered only after the context is stored, so the context is always set before
 * any call arrives.
 */
package font.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didiglobal.font.base.utils.GlobalFontUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FontManagerPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private MethodChannel channel;

  private Context appContext;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    appContext = flutterPluginBinding.getApplicationContext();
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_font_manager");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    if (call.method.equals("getSupportFontFromNative")) {
      // Replies with whatever GlobalFontUtils.loadFonts returns for the application context; any
      // other method name gets notImplemented.
      try {
        result.success(GlobalFontUtils.INSTANCE.loadFonts(appContext));
      } catch (java.io.IOException e) {
        result.error("load_fonts_failed", e.getMessage(), null);
      }
    }
    else {
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
  }
}
