package com.didi.sdk.util;

import java.util.Collection;
import java.util.Map;

/** Checks for empty text and collections and for numeric text. */
public final class NumericUtils {
    private NumericUtils() {
    }

    /** True for null, empty or blank text. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /** Text that is neither empty nor the word "null". */
    public static boolean isValid(String text) {
        return !isEmpty(text) && !"null".equalsIgnoreCase(text.trim());
    }

    /** True when the text holds only decimal digits. */
    public static boolean isNumeric(String text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
