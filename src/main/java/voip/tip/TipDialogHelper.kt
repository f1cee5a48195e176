/*
 * Shows a two-button tip dialog through the host held in the BasePresenter singleton's config, but
 * only for an activity that is neither destroyed nor finishing. Null texts become empty strings
 * and null listeners fall back to no-op handlers, so the host never receives null. Each path that
 * shows nothing is reported through EventReporter instead.
 */
package voip.tip

import android.app.Activity
import android.view.View
import util.StackTraceUtil
import com.didichuxing.comp.telecom.core.VoipManager

object TipDialogHelper {

    @JvmStatic
    fun showTipDialog(
        activity: Activity?,
        title: String?,
        content: String?,
        primaryButtonText: String?,
        primaryClickListener: View.OnClickListener?,
        secondaryButtonText: String?,
        secondaryClickListener: View.OnClickListener?
    ) {
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            val dialogHost = VoipManager.getInstance().config?.host
            if (dialogHost != null) {
                try {
                    dialogHost.showDialog(
                        activity,
                        title ?: "",
                        content ?: "",
                        primaryButtonText ?: "",
                        primaryClickListener ?: View.OnClickListener { onTipPrimaryClick(it) },
                        secondaryButtonText ?: "",
                        secondaryClickListener ?: View.OnClickListener { onTipSecondaryClick(it) }
                    )
                } catch (e: Throwable) {
                    // The failure is reported and then rethrown, so callers still see the
                    // exception.
                    EventReporter.report("voip_tip_dialog_biz_exception", e.toString(), StackTraceUtil.getStackTrace(e))
                    throw e
                }
            } else {
                // No host is configured, so no dialog appears.
                EventReporter.report("voip_no_tip_dialog_implement", null, null)
            }
        } else {
            // Each slot carries a reason or "1"; a finishing but not destroyed activity gives "1",
            // "1", "IsFinishing".
            EventReporter.reportValues(
                "voip_tip_dialog_act_error",
                if (activity == null) "ActivityIsNull" else "1",
                if (activity != null && activity.isDestroyed) "IsDestroyed" else "1",
                if (activity != null && activity.isFinishing) "IsFinishing" else "1"
            )
        }
    }

    /**
     * Fallback for a missing primary listener; clicks do nothing.
     */
    private fun onTipPrimaryClick(view: View) {
        //no op
    }

    private fun onTipSecondaryClick(view: View) {
        //no op
    }
}
