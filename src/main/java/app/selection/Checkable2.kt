/*
 * Exposes whether an item is currently checked, as a read-only property.
 */
package app.selection

interface Checkable2 {
    val isChecked: Boolean
}
