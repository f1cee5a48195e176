/*
 * Base class for one lifecycle-aware step in the splash start-up check chain. attach must run
 * before startCheck, because mHost is lateinit and startCheck reads it. startCheck stores the
 * chain, registers the task as an observer of the host lifecycle and calls check(). Subclasses
 * receive lifecycle changes only through onResumed and onPaused.
 */
package com.didiglobal.driver.core.gsui.main.start

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import chain.StartCheckChain

/**
 * desc ：开屏检查依赖的基类，依赖声明周期
 */
abstract class StartCheckTask : LifecycleEventObserver {
    /**
     * Last host state that was seen. Events that leave the state unchanged are dropped.
     */
    private var lastState: Lifecycle.State = Lifecycle.State.INITIALIZED
    protected lateinit var mHost: FragmentActivity
    private var chain: StartCheckChain? = null

    abstract fun check()

    protected fun finishChain() {
        mHost.lifecycle.removeObserver(this)
        chain?.proceed(0, true)
    }

    fun startCheck(chain: StartCheckChain) {
        this.chain = chain
        // If the host is already finishing or destroyed, check() is skipped and the chain advances
        // with proceed(0, true).
        if (mHost.isFinishing || mHost.isDestroyed) {
            finishChain()
            return
        }
        // Seeding lastState with the current state makes onStateChanged ignore the catch-up events
        // that addObserver replays. A task started on a host that is already resumed therefore
        // gets no immediate onResumed.
        lastState = mHost.lifecycle.currentState
        mHost.lifecycle.addObserver(this)
        check()
    }

    open fun attach(host: FragmentActivity) {
        this.mHost = host
    }

    open fun onResumed() {}

    open fun onPaused() {}

    final override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lastState == source.lifecycle.currentState) return
        lastState = source.lifecycle.currentState
        if (event == Lifecycle.Event.ON_RESUME) {
            onResumed()
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPaused()
        }

    }

}
