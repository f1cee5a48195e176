/*
 * Lists boolean flags for a function's declaration modifiers (operator, infix, suspend, external
 * and inline) for a function returning R; isSuspend overrides an inherited declaration and is not
 * introduced here.
 */
package app.reflect2

import b00.e_2
import app.reflect2.b_2

public interface FunctionModifiers<out R> : b_2<R>, e_2<R> {

    /**
     * `true` if this function is an operator function.
     * ✅操作符重载
     */
    public val isOperator: Boolean

    /**
     * `true` if this function is an infix function.
     * ✅中缀
     */
    public val isInfix: Boolean

    /**
     * `true` if this function is suspending.
     *
     * ⚠️标不标记suspend
     */
    override val isSuspend: Boolean

    /**
     * `true` if this function is declared `external`.
     */
    public val isExternal: Boolean

    /**
     * `true` if this function is declared `inline`.
     */
    public val isInline: Boolean
}
