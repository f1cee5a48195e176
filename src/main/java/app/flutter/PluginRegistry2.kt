/*
 * Process-wide map from plugin id to BindingOwner, plus a main-thread Handler for delayed posts.
 * Handlers use it to reach a plugin's engine by the id they were given.
 */
package app.flutter

import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin

class PluginRegistry2 {
    companion object RegistryAccess {
        /**
         * Entries are added on engine attach and removed on engine detach.
         */
        private val plugins = mutableMapOf<String, BindingOwner?>()
        private val mainHandler = Handler(Looper.getMainLooper())

        fun register(id: String?, plugin: BindingOwner?) {
            // A null id is ignored; a repeated id replaces the earlier entry.
            id?.let { plugins[it] = plugin }
        }

        fun findPlugin(id: String?): BindingOwner? {
            return id?.let { plugins[it] }
        }

        fun unregister(id: String?) {
            id?.let { plugins[it] = null; plugins.remove(it) }
        }

        /**
         * Runs the runnable on the main looper after delayMillis.
         */
        fun postDelayed3(delayMillis: Long, runnable: Runnable) {
            mainHandler.postDelayed(runnable, delayMillis)
        }

         /**
          * Tells the plugin's engine the app resumed. Returns null when the id, plugin, binding or
          * engine is missing.
          */
         fun notifyResumed(fromActivityBindingId:String?): Unit? {
            val activityBinding = findPlugin(fromActivityBindingId)
            val binding: FlutterPlugin.FlutterPluginBinding? = activityBinding?.binding
            return binding?.flutterEngine?.lifecycleChannel?.appIsResumed()
        }
    }
}
