/*
 * Four-input function type whose invoke maps its arguments, in order, to R.
 */
package function

import base.FunctionDelegate

@Suppress("LongParameterList")
interface FourArgFunction<in P1, in P2, in P3, in P4, out R> : FunctionDelegate<R> {
    fun invoke(first: P1, second: P2, third: P3, fourth: P4): R
}
