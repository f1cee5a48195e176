/*
 * Stand-in for DRouter's route-table base (obfuscated com.didi.drouter.store.a_2). The generated
 * table (com.didi.drouter.loader.host.RouterLoader) fills the given map in load(); put() is what
 * its pattern entries go through.
 */
package com.didi.drouter.store;

import java.util.Map;

public abstract class a_2 {
    public abstract void load(Map router);

    @SuppressWarnings("unchecked")
    protected void put(String key, c_2 meta, Map router) {
        router.put(key, meta);
    }
}
