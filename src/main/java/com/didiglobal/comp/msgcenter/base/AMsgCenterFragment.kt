/*
 * Reports visibility to subclasses: onTrackResume fires on each resume, and onTrackPause gets the
 * milliseconds that passed since that resume.
 */
package com.didiglobal.comp.msgcenter.base

import androidx.fragment.app.Fragment

abstract class AMsgCenterFragment : Fragment() {
    open fun onTrackResume() {}
    open fun onTrackPause(duration: Long) {}
    private var resumeTimestamp: Long = 0

    override fun onPause() {
        super.onPause()
        onTrackPause(System.currentTimeMillis() - resumeTimestamp)
    }

    override fun onResume() {
        super.onResume()
        onTrackResume()
        resumeTimestamp = System.currentTimeMillis()
    }
}
