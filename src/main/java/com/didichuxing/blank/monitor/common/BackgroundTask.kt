/*
 * A two-step job: doInBackground produces a possibly null value, which is later handed to
 * onComplete.
 */
package com.didichuxing.blank.monitor.common

interface BackgroundTask<T> {
    fun doInBackground(): T?
    fun onComplete(result: T?)
}
