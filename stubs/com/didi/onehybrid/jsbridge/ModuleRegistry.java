// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry), written
// from CustomCameraInitAction, which asks whether a bridge module name is taken before it
// registers one: namespaceMap is a read-only view of the modules FusionEngine holds by name.
package com.didi.onehybrid.jsbridge;

import com.didi.onehybrid.FusionEngine;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class ModuleRegistry {
    public static final Map<String, Class<?>> namespaceMap = new AbstractMap<String, Class<?>>() {
        @Override
        public Class<?> get(Object name) {
            return name instanceof String ? FusionEngine.getModuleClass((String) name) : null;
        }

        @Override
        public boolean containsKey(Object name) {
            return get(name) != null;
        }

        @Override
        public Set<Entry<String, Class<?>>> entrySet() {
            throw new UnsupportedOperationException("modules are looked up by name only");
        }
    };

    private ModuleRegistry() {
    }
}
