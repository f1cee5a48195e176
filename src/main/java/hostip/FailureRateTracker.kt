/*
 * Keeps a rolling failure rate. Each record writes a Boolean into a ring slot chosen by request
 * count modulo windowSize, and failureCount tracks how many slots hold true. getFailureRate
 * divides that count by the slots filled so far.
 */
package hostip

import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReferenceArray
import dns.DnsConfig

/**
 * Tracks the failure rate of an IP over its latest requests, kept in a ring of [windowSize] slots.
 */
class FailureRateTracker(private val ip: String, private val windowSize: Int = DnsConfig.getFailureWindowSize()) {

    private val slots: AtomicReferenceArray<Boolean> = AtomicReferenceArray(windowSize)

    private val requestCount = AtomicLong(0)
    private val failureCount = AtomicLong(0)

    private fun record(failed: Boolean) {
        // mod keeps the index within 0 until windowSize. windowSize must be positive, since array
        // sizing and mod fail otherwise.
        val index: Int = requestCount.getAndIncrement().mod(windowSize)
        val current: Boolean? = slots.getAndSet(index, failed)
        if (failed) {
            failureCount.incrementAndGet()
        }
        // Overwriting a true slot retires that old failure, and null slots from the first pass
        // retire nothing. For example, with window 3 and results F,S,S,S, the fourth write
        // replaces the F and the count drops from 1 to 0.
        if (current == true) {
            failureCount.decrementAndGet()
        }
    }

    fun getFailureRate(): Double {
        val actualWindowSize: Long = minOf(requestCount.get(), windowSize.toLong())
        // Returns 0.5 before any record. Otherwise, for example, window 10 with 4 requests and 1
        // failure gives 1/4 = 0.25.
        return if (actualWindowSize == 0L) 0.5 else failureCount.get().toDouble() / actualWindowSize
    }

    fun recordSuccess() = record(false)

    fun recordFailure() = record(true)
}
