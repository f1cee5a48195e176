/*
 * Builds key-value pairs for the maps the cashier hands to tracking and verification.
 */
package util

object PairUtils {
    @JvmStatic
    fun <A, B> of(first: A, second: B): Pair<A, B> = Pair(first, second)
}
