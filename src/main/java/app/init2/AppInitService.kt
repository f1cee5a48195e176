/*
 * Registered through the DRouter Service annotation as an ApplicationInitializer. Of its three
 * init steps, only initPlugins acts, giving the current time to each listener.
 */
package app.init2

import android.app.Application
import app.support.ApplicationInitializer
import com.didi.drouter.annotation.Service

@Service(function = [(ApplicationInitializer::class)])
class AppInitService : ApplicationInitializer {
    private val logTag = AppInitService::class.java.simpleName
    override fun initSdk(context: Application) {

    }

    override fun initPlugins(context: Application) {
        for (timeListener in listeners) {
            // The time is read again for each listener, so values can differ slightly.
            timeListener.onTime(System.currentTimeMillis())
        }
    }

    override fun initTracker(context: Application) {

    }

    companion object {
        /**
         * This list is kept in the companion object, so every instance shares it.
         */
        private val listeners: MutableList<TimeListener> = ArrayList()
    }
}
