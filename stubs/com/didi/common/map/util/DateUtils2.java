/*
 * Stand-in for a collection helper of the maker's map SDK common layer (com.didi.common.map.util,
 * not available; its obfuscated name here is DateUtils2): isEmpty is true for a null or empty
 * collection; host is the same check under a second minified name.
 */
package com.didi.common.map.util;

import java.util.Collection;

public final class DateUtils2 {
    private DateUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean host(Collection<?> collection) {
        return isEmpty(collection);
    }
}
