/*
 * Null-safe checks in front of the PkgMatcher singleton. Every check returns false for a null
 * context. shouldUseAdapter also requires the MultiWindowConfig group to equal 1, while the
 * readiness and download checks ignore that flag.
 */
package app.pkg.gate

import android.content.Context
import map.multiwindow.MultiWindowConfig

object DownloadGate {

    private fun isFlagEnabled(): Boolean {
        return MultiWindowConfig.getGroup() == 1
    }

    fun shouldUseAdapter(context: Context?): Boolean {
        if (null == context) {
            return false
        }
        if (isFlagEnabled()) {
            return PkgMatcher.getInstance().shouldUseAdapter(context)
        }
        return false
    }

    fun isPkgReady(context: Context?): Boolean {
        if (null == context) {
            return false
        }
        return PkgMatcher.getInstance().isPkgReady(context)
    }

    fun isPkgDownloaded(context: Context?): Boolean {
        if (null == context) {
            return false
        }
        return PkgMatcher.getInstance().isPkgDownloaded(context)
    }
}
