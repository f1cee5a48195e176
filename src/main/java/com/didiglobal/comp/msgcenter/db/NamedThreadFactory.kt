/*
 * Names each new thread with an atomically incremented counter starting at 1, so concurrent calls
 * never give two threads the same number.
 */
package com.didiglobal.comp.msgcenter.db

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory : ThreadFactory {

    private val threadCounter: AtomicInteger = AtomicInteger()
    override fun newThread(r: Runnable?): Thread {
        val index = threadCounter.incrementAndGet()
        return Thread(r, "msgcenter-MsgDbHelper-$index")
    }

}
