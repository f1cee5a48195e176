/*
 * Host-application hooks that initialise the SDK, plugins and tracker from the Application.
 */
package app.support

import android.app.Application

/**
 * 宿主应用初始化钩子
 */
interface ApplicationInitializer {
    fun initSdk(application: Application)

    fun initPlugins(application: Application)

    fun initTracker(application: Application)
}
