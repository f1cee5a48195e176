/*
 * Links crash, error and ANR reporting to feature toggles. If the u_2.p() check passes, it
 * registers one listener per feature with FeatureManager. Each listener acts only when given true;
 * a false value returns without stopping anything already started.
 */
package crashreport

import androidx.annotation.RestrictTo
import anr.AnrReporter
import com.facebook.internal.FeatureManager
import com.facebook.internal.FeatureManager.Feature
import com.facebook.internal.instrument.crashshield.a_2
import com.facebook.u_2
import app.crash.CrashReporter
import errorreport.BottomBarView
import app.init.InitState

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CrashReportConfigurator {

    /**
     * When u_2.p() is false, no listener is registered, so none of the reporters below can start.
     */
    @JvmStatic
    fun registerFeatureListeners() {
        if (!u_2.p()) {
            return
        }

        FeatureManager.a(Feature.CrashReport) {
            onCrashReportToggled(it)
        }

        FeatureManager.a(Feature.ErrorReport) {
            onErrorReportToggled(it)
        }

        FeatureManager.a(Feature.AnrReport) {
            onAnrReportToggled(it)
        }
    }

    /**
     * CrashReporter is enabled first; the CrashShield and ThreadCheck features are checked only at
     * this moment.
     */
    private fun onCrashReportToggled(enabled: Boolean) {
        if (!enabled) {
            return
        }

        CrashReporter.enable()

        if (FeatureManager.g(Feature.CrashShield)) {
            BiometricVerifier.start()
            a_2.a()
        }

        if (FeatureManager.g(Feature.ThreadCheck)) {
            InitState.markInitialized()
        }
    }

    private fun onErrorReportToggled(enabled: Boolean) {
        if (!enabled) {
            return
        }

        BottomBarView.show()
    }

    private fun onAnrReportToggled(enabled: Boolean) {
        if (!enabled) {
            return
        }

        AnrReporter.start()
    }
}
