/*
 * Function type over six inputs, consumed contravariantly, producing a covariant result R.
 */
package function

import base.FunctionDelegate

@Suppress("LongParameterList")
interface SixArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, out R> : FunctionDelegate<R>
