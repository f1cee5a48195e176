/*
 * A Flutter plugin on the "com.didi.dvm.dvm_container" channel that dispatches three calls.
 * show_dialog opens a dialog through DVMContainerManager and relays its lifecycle events back to
 * Dart on a per-dialog channel named by channel_key. close_dialog closes a dialog by engine id.
 * downloadAndUnzipPatch is handed to DVMContainerDownload, which answers the result
 * asynchronously.
 */
package com.didi.dvm.dvm_container;

import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * DvmContainerPlugin
 */
public class DVMContainerPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private MethodChannel channel;

    /**
     * Saved from the binding so that dialogs and downloads use the application context rather than
     * an activity.
     */
    private Context applicationContext;
    /**
     * Kept so that show_dialog can open a reply channel on this same engine for each dialog.
     */
    private BinaryMessenger binaryMessenger;


    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        applicationContext = flutterPluginBinding.getApplicationContext();
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.didi.dvm.dvm_container");
        binaryMessenger = flutterPluginBinding.getBinaryMessenger();
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "show_dialog": {
                String key = (String) call.argument("channel_key");
                String url = (String) call.argument("url");
                Map<String, Object> data = (Map<String, Object>) call.argument("data");
                Boolean renderWhenNoError = (Boolean) call.argument("render_when_no_error");
                DialogConfig dialogConfig = new DialogConfig();
                dialogConfig.setRenderWhenNoError(renderWhenNoError);
                // Opens a new channel for each dialog so that several dialogs' events go to their
                // own Dart listeners.
                MethodChannel methodChannel = new MethodChannel(binaryMessenger, key);
                DVMContainerManager.showDialog(applicationContext, url, data, new DialogCallback() {
                    @Override
                    public void onLoad() {
                        methodChannel.invokeMethod("on_load", null);
                    }

                    @Override
                    public void onClose(Map<String, Object> arguments) {
                        methodChannel.invokeMethod("on_close", arguments);
                    }

                    @Override
                    public void onMessage(Map<String, Object> arguments) {
                        methodChannel.invokeMethod("on_message", arguments);
                    }

                    @Override
                    public void onError(String msg, String stackMsg, String engineId) {
                        Map<String, Object> args = new HashMap<>();
                        args.put("error", msg);
                        args.put("stack", stackMsg);
                        args.put("engine_id", engineId);
                        methodChannel.invokeMethod("on_error", args);
                    }
                }, dialogConfig);
                // Answers once the dialog has been requested. Load, close and error outcomes
                // arrive later on the per-dialog channel.
                result.success("ok");
            }
            break;
            case "close_dialog": {
                String engineId = (String) call.argument("engine_id");
                DVMContainerManager.closeContainer(engineId);
                result.success("ok");
            }
            break;
            case "downloadAndUnzipPatch":
                // No result is sent here; the download thread replies later.
                DVMContainerDownload.downloadAndUnzip(applicationContext, call, result);
                break;
            default:
                result.notImplemented();
                break;

        }
    }
}
