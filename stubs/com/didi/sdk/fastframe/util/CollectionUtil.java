/*
 * Stand-in for the collection helper of the maker's fast-frame SDK (com.didi.sdk.fastframe, not
 * served): isEmpty is true for a null or empty collection.
 */
package com.didi.sdk.fastframe.util;

import java.util.Collection;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
