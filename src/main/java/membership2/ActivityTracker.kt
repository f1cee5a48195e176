/*
 * Tracks the most recently resumed activity: register installs one lifecycle callback on the
 * Application, and each resume replaces a shared weak reference returned by getCurrentActivity.
 * Nothing clears that reference on pause or destroy, so callers must expect a finished or already
 * collected activity.
 */
package membership2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        @Volatile
        private var mInit = false
        private var currentActivityRef: WeakReference<Activity>? = null
        private var LOCK = ByteArray(0)

        fun getCurrentActivity(): WeakReference<Activity>? {
            return currentActivityRef
        }

        /**
         * The volatile mInit fast path skips locking, and the recheck inside LOCK stops two
         * threads from registering twice; a context whose applicationContext is not an Application
         * returns without setting mInit.
         */
        fun register(context: Context?) {
            if (context == null || mInit) {
                return
            }
            synchronized(LOCK) {
                if (mInit) {
                    return
                }

                val app = context.applicationContext as? Application ?: return
                app.registerActivityLifecycleCallbacks(ActivityTracker())
                mInit = true
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivityRef = WeakReference(activity) // getCurrentActivity()
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
    }

}
