/*
 * Adds a lifecycle observer to the owner's activity lifecycle. It returns null and adds nothing
 * when no activity binding is present.
 */
package app.flutter

import androidx.lifecycle.LifecycleObserver
import io.flutter.embedding.engine.plugins.lifecycle.FlutterLifecycleAdapter

// 扩展函数：为 ActivityBindingOwner 添加生命周期观察者
fun  ActivityBindingOwner.addLifecycleObserver(observer: LifecycleObserver): Unit? {
    return activityBinding?.let {binding->
        FlutterLifecycleAdapter.getActivityLifecycle(binding).addObserver(observer)
    }
}
