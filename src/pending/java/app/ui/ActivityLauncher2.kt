/*
 * Starts an activity through BaseActivity.launchActivity when the context is one, and otherwise
 * through startActivity.
 */
package app.ui

import android.content.Context
import android.content.Intent
import com.telrofen.welcome_sdk.ui.BaseActivity

object ActivityLauncher2 {
    private var stateB = 0
    private var stateC = 1

    @JvmStatic
    fun launchIntent(context: Context, intent: Intent) {
        stateC = (stateB + 99) % 128
        if (context is BaseActivity) {
            context.launchActivity(intent)
            stateB = (stateC + 39) % 128
        } else {
            // Non-Activity contexts need FLAG_ACTIVITY_NEW_TASK on the intent, and the caller must
            // set it.
            context.startActivity(intent)
        }
    }
}
