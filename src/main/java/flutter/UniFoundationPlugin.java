/*
 * Flutter plugin entry point that wires every native channel to its handler when the engine
 * attaches. It takes the engine's DartExecutor as the binary messenger, keeps the application
 * Context in a static field, and registers the foundation config, network init, logout, Omega
 * event, monitoring config, camera, touch dispatch, trip picker, delivery-init lifecycle, TTS and
 * host (app info) channels, and the Lambo trace channels.
 * Each channel gets a fresh handler instance, so attaching to a second engine creates a second set
 * of handlers.
 */
package flutter;

import android.content.Context;

import androidx.annotation.NonNull;

import app.config.ConfigListenerImpl;
import app.config.FoundationChannel;
import app.config2.ConfigDispatcher;
import app.config2.NetworkInitChannel;
import app.lifecycle.DeliveryInitEndListener;
import app.lifecycle.LifecycleChannel2;
import app.omega.config.OmegaConfigCallbackImpl;
import app.omega.config.OmegaMasChannel;
import app.trip.OrderHallCloser;
import app.trip.TripPickerChannel;
import camera.CameraChannelHandler;
import camera.CameraNativeImpl;
import flutter.appinfo.AppInfoMessageHandler;
import flutter.appinfo.AppInfoProviderImpl;
import com.didiglobal.driver_uni_foundation.baseklt.touch_dispatch.FlutterHitRegistry;
import com.didiglobal.driver_uni_foundation.tts.uni_native.TtsChannelRegistrar;
import com.didiglobal.driver_uni_foundation.tts.uni_native.TtsNativeApiImpl;
import com.didiglobal.lambo.LamboPlugin;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import login.LoginOutChannel;
import login.LogoutHandler;
import omega.uni.OmegaTrackerImpl;
import omega.uni.OmegaUniChannels;
import touch.TouchDispatchChannel;

public class UniFoundationPlugin implements FlutterPlugin {

  /**
   * Static so that code without the plugin binding can reach the application Context. It stays
   * null until onAttachedToEngine runs and is overwritten on each attach.
   */
  public static Context appContext = null;
  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // DartExecutor is used as the BinaryMessenger for every registration below, so all channels
    // share the engine's default messaging path.
    DartExecutor executor = flutterPluginBinding.getFlutterEngine().getDartExecutor();
    appContext = flutterPluginBinding.getApplicationContext();
    FoundationChannel.registerChannels(executor, new ConfigListenerImpl());
    NetworkInitChannel.register(executor, new ConfigDispatcher());
    LoginOutChannel.register(executor, new LogoutHandler());
    OmegaUniChannels.register(executor, new OmegaTrackerImpl());
    OmegaMasChannel.setUp(executor, new OmegaConfigCallbackImpl());
    CameraChannelHandler.registerChannels(executor, new CameraNativeImpl());
    TouchDispatchChannel.register(executor, new FlutterHitRegistry());
    TripPickerChannel.setUp(executor, new OrderHallCloser());
    LifecycleChannel2.registerChannel(executor, new DeliveryInitEndListener());
    TtsChannelRegistrar.registerChannels(executor, new TtsNativeApiImpl());
    AppInfoMessageHandler.registerChannels(executor, new AppInfoProviderImpl());
    LamboPlugin.getInstance().registerChannel(executor);
  }


  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {

  }
}
