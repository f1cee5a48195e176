/*
 * Exposes a plugin's engine binding, or null when detached.
 */
package app.flutter

import io.flutter.embedding.engine.plugins.FlutterPlugin

interface BindingOwner {
    val binding: FlutterPlugin.FlutterPluginBinding?
}
