/*
 * Ties a toast to an activity's lifecycle and tears it down when that lifecycle stops or is
 * destroyed: it unregisters itself, removes the toast's view from the activity window through
 * ActivityToastContainer, then dismisses the toast.
 */
package com.didiglobal.comp.msgtoast.container

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.didiglobal.comp.msgtoast.ToastController

class ActivityToastContainerObserver internal constructor(
    private val container: ActivityToastContainer,
    owner: LifecycleOwner,
    private val toast: ToastController,
    private val activity: Activity
) : LifecycleEventObserver {
    private val owner: LifecycleOwner
    init {
        this.owner = owner
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
            // Unregistering first means an ON_DESTROY that follows ON_STOP does not run the
            // teardown a second time.
            owner.lifecycle.removeObserver(this@ActivityToastContainerObserver)
            val containerView = toast.getContainer()
            if (containerView != null) {
                val view = containerView.view
                if (view != null) {
                    ActivityToastContainer.removeToastView(container, activity, view)
                }
            }
            toast.dismiss(container)
        }
    }
}
