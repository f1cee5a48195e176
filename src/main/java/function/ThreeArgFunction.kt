/*
 * Three-input function type whose invoke maps first, second and third to R.
 */
package function

import base.FunctionDelegate

/**
 * self def function
 */
@Suppress("LongParameterList")
fun interface ThreeArgFunction<in P1, in P2, in P3, out R> : FunctionDelegate<R> {
    /**
     * The in-variance lets an implementation accepting supertypes stand in for narrower ones.
     */
    fun invoke(first: P1, second: P2, third: P3): R
}
