/*
 * Steps an Int from start toward end by a signed step, returning end last and throwing on any call
 * after it.
 */
package ranges

class IntProgressionIterator(
    start: Int,
    private val end: Int,
    private val step: Int
) : IntIterator() {
    private var hasNext: Boolean = if (step > 0) start <= end else start >= end
    /**
     * For an empty range, such as start 5, end 1 and step 1, next becomes end and hasNext is
     * false, so nextInt throws at once.
     */
    private var next: Int = if (hasNext) start else end

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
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
