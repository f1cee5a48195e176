/*
 * Null-tolerant emptiness tests. Each overload returns true when its argument is null or has no
 * elements, so callers skip a separate null check. Only collections, maps and float, int and
 * Object arrays are covered.
 */
package app.util;

import java.util.Collection;
import java.util.Map;

public class EmptyChecks {

    public static boolean isEmpty(Collection<?> collection) {
         return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(float[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

}
