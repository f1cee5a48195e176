// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry), written
// from AbstractHybridModule, which scans the registered bridge modules for a method by name:
// modules is a read-only view of the modules FusionEngine holds, by name.
package com.didi.onehybrid.jsbridge;

import com.didi.onehybrid.FusionEngine;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsModuleRegistry {
    public static final Map<String, JsModuleInfo> modules = new AbstractMap<String, JsModuleInfo>() {
        @Override
        public Set<Entry<String, JsModuleInfo>> entrySet() {
            return new AbstractSet<Entry<String, JsModuleInfo>>() {
                @Override
                public Iterator<Entry<String, JsModuleInfo>> iterator() {
                    final Iterator<Entry<String, Class<?>>> it = FusionEngine.getModules().entrySet().iterator();
                    return new Iterator<Entry<String, JsModuleInfo>>() {
                        @Override
                        public boolean hasNext() {
                            return it.hasNext();
                        }

                        @Override
                        public Entry<String, JsModuleInfo> next() {
                            Entry<String, Class<?>> e = it.next();
                            return new SimpleImmutableEntry<>(e.getKey(), new JsModuleInfo(e.getKey(), e.getValue()));
                        }
                    };
                }

                @Override
                public int size() {
                    return FusionEngine.getModules().size();
                }
            };
        }
    };

    private JsModuleRegistry() {
    }
}
