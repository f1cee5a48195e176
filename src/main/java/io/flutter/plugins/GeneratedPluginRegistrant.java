/*
 * The app's plugin registrant, as the Flutter tool generates it for the app module: every
 * FlutterEngine made by the app (Nacho pages, DVM containers) gets these plugins attached when it
 * is built. A plugin that fails to attach is logged and the rest are still added.
 */
package io.flutter.plugins;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

@Keep
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(@NonNull FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().add(new apollo.bridge.ApolloFlutterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin apollo.bridge.ApolloFlutterPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new app.logger.LoggerPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin app.logger.LoggerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new bridge.DriverBridgePlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin bridge.DriverBridgePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.didi.dvm.dvm_container.DVMContainerPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin com.didi.dvm.dvm_container.DVMContainerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new com.didiglobal.ibg_rpc_service.IbgRpcServicePlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin com.didiglobal.ibg_rpc_service.IbgRpcServicePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new flutter.UniFoundationPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin flutter.UniFoundationPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new font.plugin.FontManagerPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin font.plugin.FontManagerPlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new privacy.PrivacyDisclosurePlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin privacy.PrivacyDisclosurePlugin", e);
    }
    try {
      flutterEngine.getPlugins().add(new wallet.flutter.WalletChannelsPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin wallet.flutter.WalletChannelsPlugin", e);
    }
  }
}
