/*
 * Keeps one shared manager that pairs views with theme actions and runs them while dark mode is
 * active. Views are held weakly and re-registering a view replaces its action. The lifecycle
 * callback set up in init drops entries for collected views or destroyed activities. The dark mode
 * toggle is read through ApolloClient and cached after the first read.
 */
package com.didiglobal.driver.common.theme

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import com.didichuxing.apollo.sdk.ApolloClient
import com.didichuxing.driver.sdk.DriverApplication
import com.didiglobal.driver.common.NoOpActivityLifecycleCallbacks
import java.lang.ref.WeakReference

class DarkModeManager private constructor() {
    /**
     * WeakReference keys compare by identity, so two references to the same view are different
     * keys; lookups therefore scan the entries and compare get() results.
     */
    private val viewActions = mutableMapOf<WeakReference<View>, ThemeAction>()
    private var active = false

    abstract class ThemeAction {
        private var applied = false

        abstract fun apply()

        /**
         * 不公开的，内部使用
         */
        internal fun setApplied(applied: Boolean) {
            this.applied = applied
        }
    }

    fun shouldApplyDarkMode(): Boolean {
        return active && this.queryDarkModeToggle()
    }

    private var needsRefresh = true
    private var cachedDarkMode = false

    fun queryDarkModeToggle(forceRefresh: Boolean = false): Boolean {
        // Example: the first call reads the toggle and clears needsRefresh; later calls return
        // cachedDarkMode unless forceRefresh is true.
        if (!needsRefresh && !forceRefresh) {
            return cachedDarkMode
        }
        needsRefresh = false
        val config = ApolloClient.getToggle("global_driver_overall_dark_mode_toggle")
        cachedDarkMode = config.isEnabled()
        return cachedDarkMode
    }

    fun isActive(): Boolean {
        return active
    }

    /**
     * 注册view及其主题动作，已注册的view替换其动作
     */
    @Synchronized
    fun registerViewAction(view: View, action: ThemeAction, preCheckDarkModeToggle: Boolean? = false) {
        // An existing entry for the view takes the new action even if the pre-check below then
        // returns; a new view is added only when the pre-check passes or is off, and the action
        // runs at once while active.
        var isReplaced = false

        for (entry in viewActions) {
            if (entry.key.get() == view) {
                entry.setValue(action)
                isReplaced = true
                break
            }
        }
        if (preCheckDarkModeToggle == true) {
            if (!queryDarkModeToggle()) {
                return
            }
        }
        if (!isReplaced) {
            viewActions[WeakReference(view)] = action
        }
        if (this.active) {
            action.apply()
            action.setApplied(true)
        }

    }


    /**
     * Checks the view's context first, unwrapping one ContextThemeWrapper level; only a context
     * that is neither recurses to the parent view, and a wrapper around a non-activity yields
     * null.
     */
    private fun findActivity(view: View): Activity? {
        return when {
            view.context is Activity -> view.context as Activity
            view.context is ContextThemeWrapper ->
                if ((view.context as ContextThemeWrapper).baseContext is Activity) {
                    (view.context as ContextThemeWrapper).baseContext as Activity
                } else {
                    null
                }
            view.getParent() is View -> findActivity(view.getParent() as View)
            else -> null
        }
    }

    /**
     * Prunes, through iterator.remove to avoid ConcurrentModificationException, both cleared
     * references and views whose resolved activity is the destroyed one.
     */
    @Synchronized
    private fun removeEntriesForActivity(activity: Activity) {
        val iterator = viewActions.iterator()

        while (iterator.hasNext()) {
            val entry = iterator.next()
            val viewRef = entry.key
            if (viewRef.get() == null) {
                iterator.remove()
            } else {
                val view = viewRef.get()
                val viewActivity = findActivity(view!!)

                if (viewActivity == activity) {
                    iterator.remove()
                }
            }
        }
    }

    init {
        // Registered once, since the private constructor is called only by the holder.
        DriverApplication.getInstance().registerActivityLifecycleCallbacks(object : NoOpActivityLifecycleCallbacks() {
            override fun onActivityDestroyed(activity: Activity) {
                removeEntriesForActivity(activity)
            }
        })
    }

    object DarkModeManagerHolder {
        private val manager = DarkModeManager()

        fun getManager(): DarkModeManager {
            return manager
        }
    }

    companion object {
        /**
         * Throws for an empty list, returns a single action unchanged, and wraps two or more in a
         * composite that applies them in list order.
         */
        fun of(actions: List<ThemeAction>): ThemeAction {
            return when {
                actions.isEmpty() -> throw Exception("Action list can't be empty")
                actions.size == 1 -> actions[0]
                else -> CompositeThemeAction(actions)
            }
        }

        private class CompositeThemeAction internal constructor(private val actions: List<ThemeAction>) : ThemeAction() {
            override fun apply() {
                actions.forEach {
                    it.apply()
                }
            }
        }

        @JvmField
        val instance = DarkModeManagerHolder.getManager()
    }
}
