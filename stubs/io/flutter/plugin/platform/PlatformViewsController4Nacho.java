// Stand-in for PlatformViewsController4Nacho, the Nacho container's per-page platform-views
// controller from the maker's fork of the Flutter engine (not on Maven Central): like the plain
// PlatformViewsController here, it embeds no native views.
package io.flutter.plugin.platform;

public class PlatformViewsController4Nacho extends PlatformViewsController {
}
