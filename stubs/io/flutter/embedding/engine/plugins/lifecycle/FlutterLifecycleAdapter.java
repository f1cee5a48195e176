// Stand-in for Flutter's io.flutter.embedding.engine.plugins.lifecycle.FlutterLifecycleAdapter (Flutter embedding, not on Maven Central).
package io.flutter.embedding.engine.plugins.lifecycle;

import androidx.lifecycle.Lifecycle;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class FlutterLifecycleAdapter {
    public static Lifecycle getActivityLifecycle(ActivityPluginBinding activityPluginBinding) {
        HiddenLifecycleReference reference = (HiddenLifecycleReference) activityPluginBinding.getLifecycle();
        // A null reference gives null here, where Flutter's adapter throws instead.
        return reference == null ? null : reference.getLifecycle();
    }
}
