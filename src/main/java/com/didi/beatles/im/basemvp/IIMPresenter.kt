/*
 * A base presenter that keeps the attached view and reports whether a view is attached by checking
 * that the view field is non-null. The view field holds the view strongly, so it stays reachable
 * until detachView clears it along with the weak copy; attachedView hands it out.
 */
package com.didi.beatles.im.basemvp

import androidx.lifecycle.LifecycleObserver
import java.lang.ref.WeakReference
import mvp.BaseView

open class IIMPresenter<V : BaseView> : LifecycleObserver {

    private var viewRef: WeakReference<V>? = null
    protected var view: V? = null
        private set

    fun attachView(v: V) {
        view = v
        viewRef = WeakReference(v)
    }

    fun detachView() {
        view = null
        viewRef?.clear()
        viewRef = null
    }

    /** The attached view, or null: for the presenter's own callbacks outside the class. */
    fun attachedView(): V? = view

    fun isViewAttached(): Boolean {
        return view != null
    }
}
