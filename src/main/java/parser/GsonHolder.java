/*
 * The Gson that BFF responses are parsed with. The app gives no api its own Gson settings, so
 * isCustomEnabled is false and every response is parsed with the one default Gson.
 */
package parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonHolder {

    private static final Gson DEFAULT_GSON = new Gson();

    private GsonHolder() {
    }

    public static boolean isCustomEnabled() {
        return false;
    }

    /** The builder for one api's own settings; null when it has none. */
    public static GsonBuilder getBuilder(String apiPath, String traceId) {
        return null;
    }

    /** The default Gson, under the short name models serialize themselves with. */
    public static Gson get() {
        return DEFAULT_GSON;
    }

    public static Gson getDefaultGson() {
        return DEFAULT_GSON;
    }
}
