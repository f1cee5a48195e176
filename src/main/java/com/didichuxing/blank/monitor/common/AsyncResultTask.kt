/*
 * Runs a background task's work on whichever thread calls run, keeps the value in result, then
 * passes that value to onComplete on the main thread.
 */
package com.didichuxing.blank.monitor.common

import android.os.Handler
import android.os.Looper

internal class AsyncResultTask<T>(private val task: BackgroundTask<T>?) : Runnable {

    private val handler = Handler(Looper.getMainLooper())

    var result: T? = null
        private set

    override fun run() {
        result = task?.doInBackground()
        // deliver the result on the main thread
        handler.post {
            task?.onComplete(result)
        }
    }
}
