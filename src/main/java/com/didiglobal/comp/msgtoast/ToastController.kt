/*
 * Holds one toast's collaborators and runs its dismissal. dismiss notifies the container and the
 * dismiss listener, reports to both toast listeners, then drops the dismiss listener and lifecycle
 * owner reference. ActivityToastContainerObserver calls dismiss when its activity stops, passing
 * the ActivityToastContainer as the caller.
 */
package com.didiglobal.comp.msgtoast

import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import toast2.DismissListener
import toast2.DismissibleView
import toast2.ToastListener
import ui.toast2.ToastConfig
import ui.toast2.ToastListener as ToastMessageListener

class ToastController private constructor(
    container: DismissibleView? = null,
    dismissListener: DismissListener? = null,
    private val duration: Long,
    config: ToastConfig,
    lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null,
    listener: ToastListener? = null,
    secondaryListener: ToastMessageListener? = null
) {
    private var clearReferences = false
    private var container: DismissibleView? = null
    private var listener: ToastListener? = null
    private var secondaryListener: ToastMessageListener? = null
    private var dismissListener: DismissListener? = null
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    init {
        this.container = container
        this.listener = listener
        this.secondaryListener = secondaryListener
        this.dismissListener = dismissListener
        this.lifecycleOwnerRef = lifecycleOwnerRef
    }

    /**
     * The caller is passed as context so it is not called back about its own dismissal: a
     * DismissListener caller skips dismissListener, and a DismissibleView caller skips the
     * container.
     */
    fun dismiss(context: Any?) {
        clearReferences = false
        if (context !is DismissibleView) {
            container?.onDismiss()
        }

        if (context !is DismissListener) {
            dismissListener?.onDismiss()
        }

        listener?.onToastReady(this)
        secondaryListener?.onToastMessage(this)
        releaseReferences()
    }

    fun getContainer(): DismissibleView? {
        return container
    }

    /**
     * Only these two references are cleared; the container and both toast listeners keep their
     * values.
     */
    private fun releaseReferences() {
        dismissListener = null
        lifecycleOwnerRef = null
    }
}
