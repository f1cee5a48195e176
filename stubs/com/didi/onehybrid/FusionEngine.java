// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the
// table of bridge modules by the name pages call them by, and the offline packages of pages
// (files kept under the app's files dir, fusion_offline/<host>/<path>; none is downloaded here).
package com.didi.onehybrid;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FusionEngine {
    private static final Map<String, Class<?>> MODULES = new ConcurrentHashMap<>();
    private static final FusionEngine INSTANCE = new FusionEngine();

    public static FusionEngine getInstance() {
        return INSTANCE;
    }

    /** Whether the page's resources may come from an offline package: one is kept for its host. */
    public boolean shouldIntercept(Context context, String url) {
        File dir = offlineDir(context, url);
        return dir != null && dir.isDirectory();
    }

    /** The file of the offline package that stands for the given resource URL, or null. */
    public File getOfflineResource(Context context, String url) {
        File dir = offlineDir(context, url);
        if (dir == null) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        if (path == null || path.isEmpty() || path.endsWith("/")) {
            path = (path == null ? "" : path) + "index.html";
        }
        File file = new File(dir, path);
        try {
            if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                return null;
            }
        } catch (java.io.IOException e) {
            return null;
        }
        return file.isFile() ? file : null;
    }

    private static File offlineDir(Context context, String url) {
        if (context == null || url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || host.isEmpty() || host.contains("..")
                || !("http".equals(scheme) || "https".equals(scheme))) {
            return null;
        }
        return new File(new File(context.getFilesDir(), "fusion_offline"), host);
    }

    public static void registerModule(String moduleName, Class<?> moduleClass) {
        MODULES.put(moduleName, moduleClass);
    }

    /** Same as registerModule, under its shortened name. */
    public static void a(String moduleName, Class<?> moduleClass) {
        registerModule(moduleName, moduleClass);
    }

    /** The registered modules by name (a read-only view). */
    public static Map<String, Class<?>> getModules() {
        return java.util.Collections.unmodifiableMap(MODULES);
    }

    public static Class<?> getModuleClass(String moduleName) {
        return MODULES.get(moduleName);
    }

    /** Warms the web engine ahead of the first page; the stand-in has no engine of its own to warm. */
    public static void preload() {
    }
}
