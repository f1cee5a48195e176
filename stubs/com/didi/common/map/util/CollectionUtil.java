/*
 * Stand-in for the map SDK's collection helper (com.didi.common.map.util.CollectionUtil): only the
 * emptiness check its callers use; a null collection counts as empty.
 */
package com.didi.common.map.util;

import java.util.Collection;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
