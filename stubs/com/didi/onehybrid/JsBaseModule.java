// Stand-in for the OneHybrid web container SDK (the maker's, not served by any registry): the base
// of bridge modules; each is built with the container of the web view that calls it. Besides its
// @JsMethod methods, a module may add functions by name (addFunction) that pages call the same way.
package com.didi.onehybrid;

import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.JsFunction;

import java.util.HashMap;
import java.util.Map;

public abstract class JsBaseModule {
    protected HybridableContainer mHybridContainer;

    public JsBaseModule(HybridableContainer container) {
        this.mHybridContainer = container;
    }

    public HybridableContainer getHybridContainer() {
        return mHybridContainer;
    }

    private final Map<String, JsFunction> functions = new HashMap<>();

    /** Adds a function pages call by this name on the module. */
    protected void addFunction(String name, JsFunction function) {
        functions.put(name, function);
    }

    /** The function added under this name, or null. */
    public JsFunction getFunction(String name) {
        return functions.get(name);
    }
}
