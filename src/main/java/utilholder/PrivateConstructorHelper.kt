/*
 * Private constructor blocks instances; roundToPx only forwards to HelperBase.roundToPx.
 */
package utilholder

class PrivateConstructorHelper private constructor() : HelperBase() {
    companion object {
        fun roundToPx(px: Float): Int = HelperBase.roundToPx(px)
    }
}
