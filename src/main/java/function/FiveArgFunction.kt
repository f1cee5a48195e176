/*
 * Five-input function type whose invoke maps its arguments, in declared order, to R.
 */
package function

import base.FunctionDelegate

@Suppress("LongParameterList")
fun interface FiveArgFunction<in P1, in P2, in P3, in P4, in P5, out R> : FunctionDelegate<R> {
    fun invoke(first: P1, second: P2, third: P3, fourth: P4, fifth: P5): R
}
