/*
 * Yields chars from start toward end by a signed step, with end as the last value, and throws once
 * that value has been returned.
 */
package ranges

class CharProgressionIterator(
    start: Char,
    private val end: Char,
    private val step: Int
) : CharIterator() {
    private var hasNext: Boolean = if (step > 0) start <= end else start >= end
    /**
     * For an empty range next is set to end while hasNext is false, so the first nextChar call
     * throws NoSuchElementException.
     */
    private var next: Int = if (hasNext) start.code else end.code

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val current = next
        if (current == end.code) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return current.toChar()
    }
}
