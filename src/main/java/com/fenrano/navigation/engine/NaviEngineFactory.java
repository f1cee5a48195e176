/*
 * Static factory that builds a new navigation engine on each call, either the standard engine or
 * the VP engine, both tied to the given shared context.
 */
package com.fenrano.navigation.engine;

import androidx.annotation.Keep;

import com.fenrano.navigation.base.ctx.INaviContext;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.core.INaviEngineVP;
import com.fenrano.navigation.engine.core.impl.NaviEngineImpl;
import com.fenrano.navigation.engine.core.impl.NaviEngineVPImpl;

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class.
 */
@Keep
public class NaviEngineFactory {

    public static INaviEngine createNaviEngine(INaviContext context) {
        return new NaviEngineImpl(context);
    }

    public static INaviEngineVP createNaviEngineVP(INaviContext context) {
        return new NaviEngineVPImpl(context);
    }

}
