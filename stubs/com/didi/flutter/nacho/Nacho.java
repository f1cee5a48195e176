// Stand-in for the Nacho Flutter container's entry point com.didi.flutter.nacho.Nacho (the maker's
// Flutter host library; the Flutter engine is the io/flutter stand-in). getLogger()/logger(): the
// container's log, written to logcat under "Nacho".
// getInstance(): the container core the page classes use: one engine per engine id, built on first
// use (the engine attaches the app's GeneratedPluginRegistrant plugins and the container's
// PageEventReporter), the page containers of each engine (last added on top) and the default
// engine id; its router (DefaultRouter) starts the container page of a "/route?query" URL.
package com.didi.flutter.nacho;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.didi.flutter.nacho.refactor.FlutterViewHost;
import com.didi.flutter.nacho.refactor.ViewSize;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Nacho {
    private static final Logger LOGGER = new Logger();

    private static final Nacho INSTANCE = new Nacho();

    /** The engine id pages use when their intent names none. */
    public static final String DEFAULT_ENGINE_ID = "_NACHO_ENGINE";

    /** When set, a page reports onDestroy from finish() instead of from onDestroy(). */
    public boolean reportDestroyOnFinish = false;

    /** Delay (width, in ms) of the page error check after resume; unset: no check. */
    public ViewSize errorDetectConfig;

    /** Delay (width, in ms) of a fragment page's visibility report after resume; unset: none. */
    public ViewSize viewSize;

    /** The host's Flutter settings; none is set here, so the page error check does nothing. */
    public CustomFlutterManager customFlutterManager;

    /** The host's Flutter settings: which page checks run (bit flags). */
    public static class CustomFlutterManager {
        public int detectFlags;
    }

    private final NachoErrorReporter errorReporter = new NachoErrorReporter();

    private final Router2 defaultRouter = new DefaultRouter();
    private final Router2 router = new Router2() {
        @Override
        public boolean open(Context context, String url, HashMap<String, Object> params) {
            rememberContext(context);
            return defaultRouter.open(context, url, params);
        }

        @Override
        public boolean openWithoutParams(Context context, String url) {
            rememberContext(context);
            return defaultRouter.openWithoutParams(context, url);
        }
    };
    private final Map<String, FlutterEngine> engines = new HashMap<>();
    private final Map<String, List<FlutterViewHost>> containers = new HashMap<>();
    private final Map<Activity, Map<String, FlutterViewHost>> activityContainers = new HashMap<>();
    private Context appContext;
    private String currentEngineId = DEFAULT_ENGINE_ID;
    private int openedPages;

    private Nacho() {
    }

    /** The Nacho container's log. */
    public static final class Logger {
        private static final String TAG = "Nacho";

        public void debug(String msg) {
            Log.d(TAG, String.valueOf(msg));
        }

        public void info(String msg) {
            Log.i(TAG, String.valueOf(msg));
        }

        public void error(String msg) {
            Log.e(TAG, String.valueOf(msg));
        }

        public void error(String tag, String msg) {
            Log.e(TAG, tag + ": " + msg);
        }
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    public static Logger logger() {
        return LOGGER;
    }

    public static Router2 getRouter() {
        return INSTANCE.router;
    }

    public static Nacho getInstance() {
        return INSTANCE;
    }

    private void rememberContext(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public NachoErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public String getDefaultEngineId() {
        return DEFAULT_ENGINE_ID;
    }

    public String getCurrentEngineId() {
        return currentEngineId;
    }

    /** The engine of this id, built (with the app's plugins and the page reporter) on first use. */
    public synchronized FlutterEngine getEngine(String engineId) {
        if (engineId == null) {
            engineId = DEFAULT_ENGINE_ID;
        }
        FlutterEngine engine = engines.get(engineId);
        if (engine == null) {
            if (appContext == null) {
                LOGGER.error("getEngine " + engineId + ": no context to build an engine in");
                return null;
            }
            engine = new FlutterEngine(appContext);
            engine.getPlugins().add(new PageEventReporter());
            engines.put(engineId, engine);
            // Pages that name the engine as a cached one find it in Flutter's engine cache.
            FlutterEngineCache.getInstance().put(engineId, engine);
        }
        return engine;
    }

    public FlutterEngine getDefaultEngine() {
        return getEngine(DEFAULT_ENGINE_ID);
    }

    /** The page event reporter of this engine (null when there is none). */
    public PageEventReporter getPageEventReporter(FlutterEngine engine) {
        return (PageEventReporter) getPlugin(engine, PageEventReporter.class);
    }

    /** The engine's plugin of this class (null when the engine or the plugin is missing). */
    public Object getPlugin(FlutterEngine engine, Class<? extends FlutterPlugin> pluginClass) {
        return engine == null ? null : engine.getPlugins().get(pluginClass);
    }

    public Object getPluginByEngineId(String engineId, Class<? extends FlutterPlugin> pluginClass) {
        return getPlugin(engines.get(engineId), pluginClass);
    }

    public synchronized void addContainer(String engineId, FlutterViewHost container) {
        List<FlutterViewHost> list = containers.get(engineId);
        if (list == null) {
            list = new ArrayList<>();
            containers.put(engineId, list);
        }
        list.remove(container);
        list.add(container);
        if (container instanceof Activity) {
            rememberContext((Activity) container);
        }
    }

    public synchronized void removeContainer(String engineId, FlutterViewHost container) {
        List<FlutterViewHost> list = containers.get(engineId);
        if (list != null) {
            list.remove(container);
        }
    }

    public Object getPluginForEngine(FlutterEngine engine, Class<? extends FlutterPlugin> pluginClass) {
        return getPlugin(engine, pluginClass);
    }

    public Object getPluginForEngineId(String engineId, Class<? extends FlutterPlugin> pluginClass) {
        return getPluginByEngineId(engineId, pluginClass);
    }

    /** Makes this container the top one of its engine. */
    public void setTopContainer(String engineId, FlutterViewHost container) {
        addContainer(engineId, container);
    }

    public void removeTopContainer(String engineId, FlutterViewHost container) {
        removeContainer(engineId, container);
    }

    /** The containers (fragment pages) an activity hosts, by page id. */
    public synchronized void registerContainer(Activity activity, String pageId, FlutterViewHost container) {
        if (activity == null) {
            return;
        }
        Map<String, FlutterViewHost> hosted = activityContainers.get(activity);
        if (hosted == null) {
            hosted = new HashMap<>();
            activityContainers.put(activity, hosted);
        }
        hosted.put(pageId, container);
    }

    public synchronized void unregisterContainer(Activity activity, FlutterViewHost container) {
        Map<String, FlutterViewHost> hosted = activityContainers.get(activity);
        if (hosted == null) {
            return;
        }
        hosted.values().remove(container);
        if (hosted.isEmpty()) {
            activityContainers.remove(activity);
        }
    }

    /** The window-focus listener fix is off unless the host turns it on. */
    public boolean isReflectWindowFocusFixEnabled() {
        return false;
    }

    /** The container last added for this engine (null when none is left). */
    public synchronized FlutterViewHost getTopContainer(String engineId) {
        List<FlutterViewHost> list = containers.get(engineId);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The activity of the top container of the current engine, or null. */
    public Activity getTopActivity() {
        FlutterViewHost top = getTopContainer(currentEngineId);
        return top instanceof Activity ? (Activity) top : null;
    }

    public void notifyPageOpened() {
        openedPages++;
        LOGGER.info("page opened (" + openedPages + ")");
    }

    /** Pages are shown in their own activities, not embedded in a host's view. */
    public boolean isEmbeddedMode() {
        return false;
    }
}
