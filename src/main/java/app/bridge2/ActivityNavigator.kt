/*
 * Declares how an activity is started for a result and how a panel is shown. Outcomes reach the
 * caller through separate nullable ActionCallback hooks, not return values.
 */
package app.bridge2

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import app.callback.ActionCallback

interface ActivityNavigator {
    fun startActivityForResult(activity: Activity, requestCode: Int, intent: Intent?, callback: ActionCallback?, onCancel: ActionCallback?, onSuccess: ActionCallback?, onFailed: ActionCallback?, onTimeout: ActionCallback?, onError: ActionCallback?)

    fun showPanel(activity: Activity?, lifecycleOwner: LifecycleOwner?, params: Map<String, Any>?, callback: ActionCallback?)
}
