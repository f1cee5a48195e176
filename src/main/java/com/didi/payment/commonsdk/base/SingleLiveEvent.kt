/*
 * A LiveData that delivers each set value at most once: setValue raises a pending flag, and every
 * observer is wrapped so it only fires if it can atomically clear that flag. With several
 * observers, the first wrapper to run consumes the value and the others skip it.
 */
package com.didi.payment.commonsdk.base

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    
    private val mPending = AtomicBoolean(false)
    
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Wrap the observer so it is only notified once per pending value
        super.observe(owner, Observer<T> { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }
    
    @MainThread
    override fun setValue(t: T?) {
        // The flag must be raised before super.setValue, because that call dispatches to the
        // wrappers straight away on the main thread.
        mPending.set(true)
        super.setValue(t)
    }
    
    /**
     * Emits a null value to trigger the observer
     */
    @MainThread
    fun call() {
        value = null
    }
    
    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
