/*
 * Builds NavMatcher implementations through public no-argument constructors called by reflection.
 * Each method returns null after a debug log when construction throws an Exception or when the
 * object does not implement NavMatcher, so callers must handle null. Errors, as opposed to
 * Exceptions, are not caught and still propagate.
 */
package map.nav;

import androidx.annotation.Nullable;

import com.didi.common.map.util.DLog;
import com.map.sdk.nav.hawaii.HawaiiMatcherV2;

public final class MatcherFactory {

    @Nullable
    public static NavMatcher createDiDiNavMatcher() {
        NavMatcher matcher = null;
        try {
            // The class is looked up by name at run time, so a build without it gives a logged
            // ClassNotFoundException and a null result.
            Class<?> cls = Class.forName("com.map.sdk.nav.libc.jni.DiDiNavWrapper");
            Object o = cls.getConstructor().newInstance();
            if (o instanceof NavMatcher) {
                matcher = (NavMatcher) o;
            }
        } catch (Exception e) {
            DLog.d("MatcherFactory", "createDiDiNav: %s", e.toString());
        }
        return matcher;
    }

    @Nullable
    public static NavMatcher createHawaiiMatcher() {
        NavMatcher matcher = null;
        try {
            // Referenced as a class literal, so it must exist at compile time; only the
            // construction goes through reflection.
            Class<?> cls = HawaiiMatcherV2.class;
            Object o = cls.getConstructor().newInstance();
            if (o instanceof NavMatcher) {
                matcher = (NavMatcher) o;
            }
        } catch (Exception e) {
            DLog.d("MatcherFactory", "createHawaiiMatcher: %s", e.toString());
        }
        return matcher;
    }
}
