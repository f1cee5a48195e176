/*
 * Builds key-value pairs for the maps the cashier hands to tracking and verification, and for the
 * replies the Flutter RPC channel sends back.
 */
package util

object PairUtils {
    @JvmStatic
    fun <A, B> of(first: A, second: B): Pair<A, B> = Pair(first, second)

    @JvmStatic
    fun <A, B> pair(first: A, second: B): Pair<A, B> = Pair(first, second)
}
