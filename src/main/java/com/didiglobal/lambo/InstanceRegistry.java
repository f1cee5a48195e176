/*
 * Holds one global map of objects keyed by type name, for lookup elsewhere.
 */
package com.didiglobal.lambo;

import java.util.HashMap;
import java.util.Map;

public class InstanceRegistry {
    public static Map<String, Object> instances = new HashMap<>();
    
    public static void register(Object instance) {
        if (instance.getClass().getInterfaces().length == 0) {
            instances.put(instance.getClass().getName(), instance);
        }else {
            // Only directly declared interfaces count, and a later object with the same key
            // replaces the earlier one.
            instances.put(instance.getClass().getInterfaces()[0].getName(), instance);
        }
    }
}
