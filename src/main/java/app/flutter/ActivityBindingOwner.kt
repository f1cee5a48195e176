/*
 * Exposes the current activity binding, or null when detached.
 */
package app.flutter

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

interface ActivityBindingOwner {
    val activityBinding: ActivityPluginBinding?
}
