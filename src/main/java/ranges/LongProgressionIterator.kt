/*
 * Steps a Long from start toward end by a signed step; the value equal to end is returned last,
 * then nextLong throws.
 */
package ranges

class LongProgressionIterator(
    start: Long,
    private val end: Long,
    private val step: Long
) : LongIterator() {
    private var hasNext: Boolean = if (step > 0) start <= end else start >= end
    /**
     * An empty range parks next at end with hasNext false, so the end check throws
     * NoSuchElementException on the first call.
     */
    private var next: Long = if (hasNext) start else end

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val current = next
        if (current == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return current
    }
}
