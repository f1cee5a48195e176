/*
 * Runs submitted tasks one at a time on a single worker and queues at most six, silently dropping
 * any task submitted beyond that.
 */
package com.didiglobal.font.base.utils

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object SingleThreadExecutor {

    val executor = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        ArrayBlockingQueue(6),
        ThreadPoolExecutor.DiscardPolicy() //直接拒绝
    )

}
