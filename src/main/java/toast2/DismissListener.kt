/*
 * Single-method callback interface that implementers use to react to a dismissal.
 */
package toast2

interface DismissListener {
    fun onDismiss()
}
