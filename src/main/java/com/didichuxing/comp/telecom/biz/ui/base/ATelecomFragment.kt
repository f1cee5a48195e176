/*
 * Gives subclasses resume and pause hooks. The pause hook receives the number of milliseconds
 * since the last resume.
 */
package com.didichuxing.comp.telecom.biz.ui.base

import androidx.fragment.app.Fragment

abstract class ATelecomFragment : Fragment() {
    private var resumeTimeMillis: Long = 0

    /**
     * fragment恢复
     */
    open fun onFragmentResumed() {
    }

    /**
     * fragment暂停
     *
     * @param durationMillis 间隔时间
     */
    open fun onFragmentPaused(durationMillis: Long) {}

    override fun onPause() {
        super.onPause()
        onFragmentPaused(System.currentTimeMillis() - resumeTimeMillis)
    }

    override fun onResume() {
        super.onResume()
        onFragmentResumed()
        // The time is stamped after the hook runs, so time spent in onFragmentResumed is left out
        // of the next pause duration.
        resumeTimeMillis = System.currentTimeMillis()
    }
}
