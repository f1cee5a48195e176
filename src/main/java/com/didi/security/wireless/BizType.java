/*
 * A business the security tokens are kept for, named as the WSG environment names it (for example
 * "mx-fintech"); an empty or missing name is the default business.
 */
package com.didi.security.wireless;

import java.util.concurrent.ConcurrentHashMap;

public final class BizType {
    private static final ConcurrentHashMap<String, BizType> TYPES = new ConcurrentHashMap<>();
    public static final BizType DEFAULT = fromName("default");

    private final String name;

    private BizType(String name) {
        this.name = name;
    }

    public static BizType fromName(String name) {
        String key = name == null || name.isEmpty() ? "default" : name;
        return TYPES.computeIfAbsent(key, BizType::new);
    }

    public String getName() {
        return name;
    }
}
