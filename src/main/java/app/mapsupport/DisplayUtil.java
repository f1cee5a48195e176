/*
 * Screen and thread helpers that share one stored application context. getDensity caches the first
 * density it reads and records the context if none is set, and getImei passes that stored context
 * on, so init or getDensity should run before getImei.
 */
package app.mapsupport;

import android.content.Context;
import android.os.Looper;

import com.didi.map.alpha.adapt.MapUtil;

public class DisplayUtil {

    private static float density = -1;
    private static Context appContext = null;

    public static float dpToPx(Context context, float dp) {
        if (context != null) {
            float density = context.getResources().getDisplayMetrics().density;
            // Rounds to the nearest whole pixel and reads the density fresh on each call: 10 dp at
            // density 2.75 gives 27.5 + 0.5, truncated to 28.
            return (int) (dp * density + 0.5f);
        }
        return 0;
    }

    public static float getDensity(Context context) {
        if (density > 0) {
            // Once a density is cached, the context argument is ignored.
            return density;
        } else {
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }
            return density = context.getResources().getDisplayMetrics().density;
        }
    }

    public static boolean isOnMainThread() {
        boolean result = false;

        Looper mainLooper = Looper.getMainLooper();
        Thread thread = mainLooper.getThread();

        // Falls back to comparing loopers only when the main looper reports no thread.
        if (thread != null) {
            if (Thread.currentThread() == thread) {
                result = true;
            }
        } else {
            Looper looper = Looper.myLooper();
            if (looper != null) {
                if (looper == mainLooper) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static String getImei() {
        return MapUtil.getIMei(appContext);
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
