/*
 * Opens dynamic-content dialogs, each driven by its own cached Flutter engine, and routes each
 * engine's channel calls to the caller's DialogCallback. showDialogWithId registers the callback
 * under a fresh engine id and builds the engine with command-line style arguments. It then wires
 * the "dvm_dynamic_container" channel to handleMethodCall and starts DVMDialogActivity on that
 * engine. Closing broadcasts an intent that the matching activity listens for, and pops the
 * engine's route. The static context and the callbacks map are shared across all dialogs. context
 * is only set by showDialogWithId, so closeContainer and the default adapter rely on a dialog
 * having been shown first.
 */
package com.didi.dvm.dvm_container;

import android.content.Context;
import android.content.Intent;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class DVMContainerManager {

    /**
     * Holds the application context saved by showDialogWithId. The broadcasts and the default
     * adapter's engine creation use it.
     */
    public static Context context;
    static DynamicContainerAdapter adapter = new DefaultDynamicContainerAdapter();

    /**
     * Maps an engine id to its dialog's callback. Entries are removed on close or when the engine
     * is destroyed, and generateEngineId avoids ids already present here.
     */
    private static Map<String, DialogCallback> callbacks = new HashMap<String, DialogCallback>();

    public static void popEngineRoute(FlutterEngine engine) {
        engine.getNavigationChannel().popRoute();
    }

    /**
     * The broadcast reaches every open DVMDialogActivity, but only the one whose engine id matches
     * finishes itself.
     */
    public static void closeContainer(String engine_id) {
        if (callbacks.containsKey(engine_id)) {
            callbacks.remove(engine_id);
        }
        callbacks.remove(engine_id);
        Intent intent = new Intent("dvm_container_close_activity");
        intent.putExtra("engine_id", engine_id);
        context.sendBroadcast(intent);

        FlutterEngine engine = FlutterEngineCache.getInstance().get(engine_id);
        if (engine != null) {
            popEngineRoute(engine);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static DynamicContainerAdapter getAdapter() {
        return adapter;
    }

    private static void handleMethodCall(final DialogCallback callback, final String engineId, MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "close_current_container":
                // Closing first removes the map entry, but the callback captured by the channel
                // handler is still invoked below with the caller's arguments plus engine_id.
                DVMContainerManager.closeContainer(engineId);
                Map<String, Object> closeArguments = new HashMap<>();
                Object objCloseArguments = call.arguments;
                if (objCloseArguments != null && objCloseArguments instanceof Map) {
                    closeArguments.putAll((Map<String, Object>) objCloseArguments);
                }
                closeArguments.put("engine_id", engineId);
                callback.onClose(closeArguments);
                result.success(null);
                break;
            case "on_message":
                if (callback != null) {
                    callback.onMessage((Map<String, Object>) call.arguments);
                }
                result.success(null);
                break;
            case "on_load":
                if (callback != null) {
                    callback.onLoad();
                }
                result.success(null);
                break;
            case "on_error":
                if (callback != null) {
                    // Expects call.arguments to be a map with "error" and "stack" string entries.
                    callback.onError(((Map<String, String>) call.arguments).get("error"), ((Map<String, String>) call.arguments).get("stack"), engineId);
                }
                result.success(null);
                break;
            default:
                break;
        }
    }

    // Delivers a close callback carrying an error message for the given engine
    public static void notifyEngineError(String engine_id) {
        if (callbacks.containsKey(engine_id)) {
            DialogCallback oldLis = callbacks.get(engine_id);
            if (oldLis != null) {
                Map<String, Object> closeArguments = new HashMap<>();
                closeArguments.put("engine_id", engine_id);
                closeArguments.put("error_msg", "engined id = null");
                oldLis.onClose(closeArguments);
            }
        }
    }

    /**
     * Produces a decimal string of a random 16-bit value in the range -32768 to 32767, and retries
     * until the id is unused in both the callbacks map and the engine cache. For example,
     * nextInt() = 0x0001FFFF is cast to -1, giving "-1".
     */
    public static String generateEngineId() {
        Random random = new Random();
        String id;
        do {
            short shortHash = (short) random.nextInt();
            System.out.println("随机的short哈希值: " + shortHash);
            id = shortHash + "";
        } while (callbacks.containsKey(id) || FlutterEngineCache.getInstance().contains(id));
        return id;
    }

    public static void showDialog(Context context, String binUrl, Map<String, Object> data, DialogCallback callback, DialogConfig dialogConfig) {
        String engineId = generateEngineId();
        showDialogWithId(context, binUrl, data, callback, dialogConfig, engineId);
    }

    public static void showDialogWithId(Context context, String binUrl, Map<String, Object> data, DialogCallback callback, DialogConfig dialogConfig, String engineId) {
        // Stored before getOrCreateEngine runs, because the default adapter builds new engines
        // from this context.
        DVMContainerManager.context = context.getApplicationContext();
        callbacks.put(engineId, callback);
        // destroyEngineWithActivity ties the engine's lifetime to the activity, which then
        // triggers onEngineWillDestroy below.
        Intent intent = new FlutterActivity.CachedEngineIntentBuilder(DVMDialogActivity.class, engineId).destroyEngineWithActivity(true).build(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("engine_id", engineId);

        JSONObject normal, extension, extra;
        // Each missing section, or a null data map, becomes an empty JSON object, so every flag
        // below always gets a value.
        if (data == null) {
            normal = new JSONObject();
            extension = new JSONObject();
            extra = new JSONObject();
        } else {
            normal = data.get("normal") == null ? new JSONObject() : new JSONObject((Map) data.get("normal"));
            extension = data.get("extension") == null ? new JSONObject() : new JSONObject((Map) data.get("extension"));
            extra = data.get("extra") == null ? new JSONObject() : new JSONObject((Map) data.get("extra"));
        }


        ArrayList<String> args = new ArrayList<>();
        args.add("--dvm_dynamic_container");
        args.add("--bin_url");
        String normalStr = normal.toString();
        String extensionStr = extension.toString();
        String extraStr = extra.toString();
        args.add(binUrl);
        args.add("--data");
        args.add(normalStr);
        args.add("--render_when_no_error");
        args.add(dialogConfig.getRendered() ? "true" : "false");
        args.add("--extension");
        args.add(extensionStr);
        args.add("--engine_id");
        args.add(engineId);
        args.add("--extra_data");
        args.add(extraStr);
        // The engine must exist in the cache before startActivity, because the activity looks up
        // its engine by id.
        FlutterEngine flutterEngine = DVMContainerManager.getAdapter().getOrCreateEngine(engineId, args);
        Intent engineIntent = new Intent("dvm_container_engine");
        engineIntent.putExtra("engine_id", engineId);
        DVMContainerManager.context.sendBroadcast(engineIntent);

        final MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "dvm_dynamic_container");
        channel.setMethodCallHandler((call, result) -> handleMethodCall(callback, engineId, call, result));
        flutterEngine.addEngineLifecycleListener(new FlutterEngine.EngineLifecycleListener() {
            @Override
            public void onPreEngineRestart() {
            }

            // Removing the handler and the callback here keeps destroyed engines from leaving
            // entries behind in callbacks.
            @Override
            public void onEngineWillDestroy() {
                channel.setMethodCallHandler(null);
                callbacks.remove(engineId);
            }
        });

        context.startActivity(intent);
    }


}
