package com.didichuxing.driver.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 该接口定义了与应用{@code driver}生命周期关联的回调方法。
 */
public interface DriverLifecycleListener {

    /**
     * 当应用{@code driver}创建时回调。
     *
     * @param app 应用{@code driver}接口，并能获取接下来所需的{@link Application @Application}。
     */
    void onCreate(LifecycleHost app);

    /**
     * 当进程退出时回调。
     *
     * @param app 应用{@code driver}接口，并能获取接下来所需的{@link Application @Application}。
     */
    void onProcessExit(LifecycleHost app);

    /**
     * Set the application's Context. Called on the main thread at the
     * beginning of the process.
     *
     * @param app  应用{@code driver}接口，并能获取接下来所需的{@link Application @Application}。
     * @param base 应用传递的{@link Context @Context}
     */
    void onAttachBaseContext(LifecycleHost app, Context base);

    /**
     * 当应用{@code driver}终止时回调。
     *
     * @param app 应用{@code driver}接口，并能获取接下来所需的{@link Application @Application}。
     */
    void onTerminate(LifecycleHost app);

    /**
     * {@link ComponentCallbacks#onLowMemory @onLowMemory}的版本。
     *
     * @see ComponentCallbacks#onLowMemory
     * @param app 应用{@code driver}接口，并能获取接下来所需的{@link Application @Application}。
     */
    void onLowMemory(LifecycleHost app);

    /**
     * {@link ComponentCallbacks2#onTrimMemory @onTrimMemory}的版本，提供内存管理变化信息。
     *
     * @see ComponentCallbacks2#onTrimMemory
     * @param app 应用{@code driver}接口，并能获取接下来所需的{@link Application @Application}。
     * @param level 取值的定义见{@link ComponentCallbacks2#onTrimMemory @onTrimMemory}方法。
     */
    void onTrimMemory(LifecycleHost app, int level);

    /**
     * 当配置改变时回调。
     *
     * @see ComponentCallbacks#onConfigurationChanged
     * @param app 应用{@code driver}接口，并能获取接下来所需的{@link Application @Application}。
     * @param newConfig 改变后的{@link Configuration Configuration}。
     */
    void onConfigurationChanged(LifecycleHost app, Configuration newConfig);
}
