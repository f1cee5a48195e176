/*
 * Adapts ThreadLocalRandom to Kotlin's Random by extending the internal AbstractPlatformRandom,
 * which the file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.concurrent.ThreadLocalRandom

/**
 * Random backed by the calling thread's [ThreadLocalRandom].
 */
internal class ThreadLocalRandomSource : kotlin.random.AbstractPlatformRandom() {

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current()
        .nextInt(from, until)

    /**
     * This is read on every access rather than cached, so each calling thread always gets its own
     * generator.
     */
    override val impl: java.util.Random
        get() = ThreadLocalRandom.current()
}
