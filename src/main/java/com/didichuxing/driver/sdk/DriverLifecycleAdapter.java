/*
 * Implements every DriverLifecycleListener callback with an empty body. A subclass overrides only
 * the callbacks it cares about, and the rest do nothing when called.
 */
package com.didichuxing.driver.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * {@link com.didichuxing.driver.sdk.DriverLifecycleListener @DriverLifecycleListener}接口的{@code abstract} 实现。<p>
 * 类{@code DriverLifecycleAdapter}允许开发者继承并仅实现关心的那些方法。
 *
 * @see DriverLifecycleListener
 */
public abstract class DriverLifecycleAdapter implements DriverLifecycleListener {

    @Override
    public void onCreate(LifecycleHost app) {

    }

    @Override
    public void onProcessExit(LifecycleHost app) {

    }

    @Override
    public void onAttachBaseContext(LifecycleHost app, Context base) {

    }

    @Override
    public void onTerminate(LifecycleHost app) {

    }

    @Override
    public void onLowMemory(LifecycleHost app) {

    }

    /**
     * level is ignored here; a subclass that reacts to memory pressure must override this.
     */
    @Override
    public void onTrimMemory(LifecycleHost app, int level) {

    }

    @Override
    public void onConfigurationChanged(LifecycleHost app, Configuration newConfig) {

    }
}
