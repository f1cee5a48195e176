/*
 * Single-method contract reporting whether something is currently available.
 */
package app.bridge

interface AvailableCheck {
    fun isAvailable(): Boolean
}
